/*
 * Serves one EmailFragment page per title and sends commands to pages through
 * notifyDataSetChanged. Each public command method stores its arguments and a mode flag in fields,
 * then calls notifyDataSetChanged. The ViewPager then calls getItemPosition for each attached
 * page, which reads those fields and calls the matching method on the page whose getTitle equals
 * the stored title. Pages are kept rather than rebuilt, because getItemPosition always returns
 * POSITION_UNCHANGED.
 */
package cn.com.pelletro.PMSMaster.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.ViewGroup;

import cn.com.pelletro.PMSMaster.app.ui.fragments.EmailFragment;

public class EmailAdapter extends FragmentPagerAdapter {
    /**
     * Tab titles. The array length fixes the page count, and each entry is handed to the page
     * built for that index.
     */
    String[] stringTitle;

    /**
     * getItemPosition tests these mode flags in this order, and the first true one decides the
     * action for the matching page; showSignMode starts true.
     */
    boolean showSignMode = true;
    boolean signUnreadOrDeleteMode = false;
    boolean unreadCountMode = false;
    boolean outReloadMode = false;
    /**
     * Arguments of the last command, read later in getItemPosition; a null or empty title targets
     * no single page.
     */
    boolean show;
    String title;
    boolean isSelectAll;
    boolean isClickEdit;
    boolean isSignUnread;

    public EmailAdapter(FragmentManager fm, String[] title) {
        super(fm);
        stringTitle = title;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment for the position exists yet, so
        // the title reaches a page only when it is first built.
        return EmailFragment.newInstance(stringTitle[position]);
    }

    @Override
    public int getCount() {
        return stringTitle.length;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof EmailFragment) {
            EmailFragment emailFragment = (EmailFragment) object;
            // getTitle is dereferenced, so a page must return a non-null title here.
            if (!TextUtils.isEmpty(title) && emailFragment.getTitle().equals(title)) {
                if (showSignMode) {
                    emailFragment.showSign(show, isSelectAll, isClickEdit);
                } else if (signUnreadOrDeleteMode) {
                    emailFragment.signUnreadOrDelete(isSignUnread);
                } else if (unreadCountMode) {
                    emailFragment.getUnreadCount(true);
                } else if (outReloadMode) {
                }
            }

            // An empty title with outReloadMode set reaches every attached page, not only one.
            if (TextUtils.isEmpty(title) && outReloadMode) {
               emailFragment.getUnreadCount(true);
            }
        }
        // Keeping every page in place means a refresh only runs the calls above.
        return POSITION_UNCHANGED;
    }

    /**
     * Leaves outReloadMode as it was. For example, showSign(true, "t", false, true) makes only the
     * page titled "t" run showSign(true, false, true).
     */
    public void showSign(boolean show, String title, boolean isSelectAll, boolean isClickEdit) {
        showSignMode = true;
        signUnreadOrDeleteMode = false;
        unreadCountMode = false;
        this.show = show;
        this.title = title;
        this.isSelectAll = isSelectAll;
        this.isClickEdit = isClickEdit;
        this.notifyDataSetChanged();
    }

    public void signUnreadOrDelete(String title, boolean isSignUnread) {
        showSignMode = false;
        signUnreadOrDeleteMode = true;
        unreadCountMode = false;
        this.title = title;
        this.isSignUnread = isSignUnread;
        this.notifyDataSetChanged();
    }

    public void getUnreadCount(String title) {
        showSignMode = false;
        signUnreadOrDeleteMode = false;
        unreadCountMode = true;
        this.title = title;
        this.notifyDataSetChanged();
    }

    /**
     * The other setters never clear outReloadMode, so once set it stays on; pass an empty title to
     * refresh all pages.
     */
    public void outReload(String title) {
        showSignMode = false;
        signUnreadOrDeleteMode = false;
        unreadCountMode = false;
        outReloadMode = true;
        this.title = title;
        this.notifyDataSetChanged();
    }
}
