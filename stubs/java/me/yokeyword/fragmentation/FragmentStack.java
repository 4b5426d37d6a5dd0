/**
 * Part of the stand-in for Fragmentation (me.yokeyword.fragmentation, library not served for the
 * support library): the fragment transactions behind SupportActivity and SupportFragment, done with
 * the support library's FragmentManager. Each change is committed and executed at once (so it is
 * visible as soon as the call returns, also under Robolectric); when the manager is already executing
 * (a call made from a lifecycle callback), the commit runs as soon as the current one ends.
 */
package me.yokeyword.fragmentation;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

final class FragmentStack {
    /** True while a pop runs at once; its results are then handed over right after it. */
    static boolean sPoppingNow;

    private FragmentStack() {
    }

    static String tagOf(Fragment fragment) {
        return fragment.getClass().getName();
    }

    /** A root: added to the container and put on the back stack. */
    static void loadRoot(FragmentManager fm, int containerId, SupportFragment to) {
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag).addToBackStack(tag);
        commit(fm, ft, "loadRootFragment " + tag);
    }

    /** Several roots in one container, all but showPosition hidden; not on the back stack. */
    static void loadMultipleRoot(FragmentManager fm, int containerId, int showPosition, SupportFragment... tos) {
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tos.length; i++) {
            ft.add(containerId, tos[i], tagOf(tos[i]));
            if (i != showPosition) {
                ft.hide(tos[i]);
            }
        }
        commit(fm, ft, "loadMultipleRootFragment");
    }

    static void showHide(FragmentManager fm, SupportFragment show, SupportFragment hide) {
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hide != null && hide != show) {
            ft.hide(hide);
        }
        commit(fm, ft, "showHideFragment " + tagOf(show));
    }

    /** Adds to on the container of from, hides from, and puts the change on the back stack. */
    static void start(SupportFragment from, SupportFragment to) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction().add(from.getId(), to, tag).hide(from).addToBackStack(tag);
        commit(fm, ft, "start " + tag);
    }

    /** Pops from (when it is the top of its stack), then starts to in its place. */
    static void startWithPop(SupportFragment from, SupportFragment to) {
        FragmentManager fm = from.getFragmentManager();
        if (fm == null) {
            return;
        }
        int containerId = from.getId();
        int count = fm.getBackStackEntryCount();
        if (count == 0 || !tagOf(from).equals(fm.getBackStackEntryAt(count - 1).getName())) {
            start(from, to);
            return;
        }
        pop(fm);
        Fragment below = null;
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != from && f.getId() == containerId && f.isAdded() && !f.isHidden()) {
                below = f;
                break;
            }
        }
        String tag = tagOf(to);
        FragmentTransaction ft = fm.beginTransaction().add(containerId, to, tag);
        if (below != null) {
            ft.hide(below);
        }
        ft.addToBackStack(tag);
        commit(fm, ft, "startWithPop " + tag);
    }

    /** Pops the top of the back stack; the fragment below is shown again and receives any result. */
    static void pop(FragmentManager fm) {
        if (fm.getBackStackEntryCount() == 0) {
            return;
        }
        popImmediate(fm, null, 0, "pop");
    }

    /** Pops every fragment above the latest targetClass one (and that one too if includeTarget). */
    static void popTo(FragmentManager fm, Class<?> targetClass, boolean includeTarget) {
        String name = targetClass.getName();
        int count = fm.getBackStackEntryCount();
        for (int i = count - 1; i >= 0; i--) {
            if (name.equals(fm.getBackStackEntryAt(i).getName())) {
                popImmediate(fm, name, includeTarget ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0, "popTo " + name);
                return;
            }
        }
        // The target is not on the back stack (a root loaded without it): pop everything above it.
        Object target = findIn(fm, targetClass, false);
        if (target == null) {
            Fragmentation.log("popTo: no " + name + " in this stack");
            return;
        }
        if (!includeTarget && count > 0) {
            popImmediate(fm, fm.getBackStackEntryAt(0).getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE, "popTo " + name);
        }
    }

    private static void popImmediate(FragmentManager fm, String name, int flags, String action) {
        if (fm.isStateSaved()) {
            Fragmentation.report(new IllegalStateException("Can not perform " + action + " after onSaveInstanceState"));
            return;
        }
        Fragmentation.log(action);
        List<Fragment> before = new ArrayList<>(fm.getFragments());
        sPoppingNow = true;
        try {
            if (name == null) {
                fm.popBackStackImmediate();
            } else {
                fm.popBackStackImmediate(name, flags);
            }
        } catch (IllegalStateException e) {
            // The manager is executing a transaction: queue the pop; results follow from onDestroy.
            if (name == null) {
                fm.popBackStack();
            } else {
                fm.popBackStack(name, flags);
            }
            return;
        } finally {
            sPoppingNow = false;
        }
        for (Fragment f : before) {
            if (f instanceof SupportFragment && !f.isAdded()) {
                ((SupportFragment) f).deliverResult();
            }
        }
    }

    private static void commit(FragmentManager fm, FragmentTransaction ft, String action) {
        if (fm.isStateSaved()) {
            Fragmentation.report(new IllegalStateException("Can not perform " + action + " after onSaveInstanceState"));
        }
        Fragmentation.log(action);
        ft.commitAllowingStateLoss();
        try {
            fm.executePendingTransactions();
        } catch (IllegalStateException e) {
            // Already executing (called from a lifecycle callback): the queued commit runs right after.
        }
    }

    /** The latest fragment of exactly this class: first among fm's own fragments, then in their children. */
    @SuppressWarnings("unchecked")
    static <T> T findIn(FragmentManager fm, Class<T> fragmentClass, boolean deep) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f != null && f.getClass() == fragmentClass) {
                return (T) f;
            }
        }
        if (deep) {
            for (int i = fragments.size() - 1; i >= 0; i--) {
                Fragment f = fragments.get(i);
                if (f != null && f.isAdded()) {
                    T found = findIn(f.getChildFragmentManager(), fragmentClass, true);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /** The top fragment of fm: the latest added SupportFragment. */
    static SupportFragment top(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** The fragment the user sees in fm: the latest added SupportFragment that is shown. */
    static SupportFragment active(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f instanceof SupportFragment && f.isAdded() && !f.isHidden() && f.getUserVisibleHint()) {
                return (SupportFragment) f;
            }
        }
        return null;
    }

    /** Offers back to the deepest shown fragment first, then to each parent; true when one took it. */
    static boolean dispatchBack(SupportFragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (dispatchBack(active(fragment.getChildFragmentManager()))) {
            return true;
        }
        return fragment.onBackPressedSupport();
    }
}
