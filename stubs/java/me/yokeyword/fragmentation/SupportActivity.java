/**
 * Stand-in for Fragmentation's SupportActivity (me.yokeyword.fragmentation, library not served for the
 * support library), on AppCompatActivity: loadRootFragment puts a root fragment in a container;
 * back is offered to the shown fragments (deepest first, onBackPressedSupport); if none takes it, the
 * top fragment is popped when there is more than one on the stack, else the activity finishes.
 */
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        FragmentStack.loadRoot(getSupportFragmentManager(), containerId, toFragment);
    }

    /** The latest fragment of this class, among the activity's fragments and then their children. */
    public <T extends SupportFragment> T findFragment(Class<T> fragmentClass) {
        return FragmentStack.findIn(getSupportFragmentManager(), fragmentClass, true);
    }

    /** The top fragment of the activity's stack. */
    public SupportFragment getTopFragment() {
        return FragmentStack.top(getSupportFragmentManager());
    }

    @Override
    public void onBackPressed() {
        if (FragmentStack.dispatchBack(FragmentStack.active(getSupportFragmentManager()))) {
            return;
        }
        onBackPressedSupport();
    }

    /** Back that no fragment took: pop if more than one fragment is on the stack, else finish. */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            FragmentStack.pop(getSupportFragmentManager());
        } else {
            finish();
        }
    }
}
