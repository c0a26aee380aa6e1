package cn.com.pelletro.PMSMaster.app.ui.chat.permission;

/**
 * Result of a permission request.
 */
enum Permissions {
    GRANTED,  // 用户已授予权限
    DENIED,   // 一个或多个权限被拒绝
    NOT_FOUND // 一个或多个权限未找到
}
