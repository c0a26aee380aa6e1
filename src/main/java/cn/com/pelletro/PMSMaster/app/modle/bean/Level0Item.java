package cn.com.pelletro.PMSMaster.app.modle.bean;

/**
 * A first-level item collected by LevelRoot.
 */
public class Level0Item {
}
