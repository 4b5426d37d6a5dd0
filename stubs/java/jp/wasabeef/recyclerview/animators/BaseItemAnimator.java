/**
 * Stand-in for recyclerview-animators' BaseItemAnimator (wasabeef recyclerview-animators 2.x, not
 * served for the support library): a DefaultItemAnimator (which keeps moving and changing rows)
 * whose added and removed rows run the subclass's own animation instead of the plain fade.
 */
package jp.wasabeef.recyclerview.animators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItemAnimator extends DefaultItemAnimator {
    private final List<RecyclerView.ViewHolder> pendingAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingRemoves = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningAdds = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> runningRemoves = new ArrayList<>();

    /** Puts an added row into its starting (hidden) state. */
    protected abstract void preAnimateAdd(View view);

    protected abstract ViewPropertyAnimator animateAddTo(ViewPropertyAnimator animator);

    protected abstract ViewPropertyAnimator animateRemoveTo(ViewPropertyAnimator animator);

    /** Puts a row back into its normal state. */
    protected abstract void clear(View view);

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAdd(holder.itemView);
        pendingAdds.add(holder);
        return true;
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        pendingRemoves.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        boolean removals = !pendingRemoves.isEmpty();
        super.runPendingAnimations();
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            start(holder, false, 0);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            start(holder, true, removals ? getRemoveDuration() : 0);
        }
        pendingRemoves.clear();
        pendingAdds.clear();
    }

    private void start(final RecyclerView.ViewHolder holder, final boolean add, long delay) {
        final View view = holder.itemView;
        final ViewPropertyAnimator animator = view.animate();
        (add ? runningAdds : runningRemoves).add(holder);
        if (add) {
            dispatchAddStarting(holder);
            animateAddTo(animator).setDuration(getAddDuration());
        } else {
            dispatchRemoveStarting(holder);
            animateRemoveTo(animator).setDuration(getRemoveDuration());
        }
        animator.setStartDelay(delay).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animator.setListener(null);
                finish(holder);
            }
        }).start();
    }

    /** Ends a started add or remove animation's bookkeeping, once. */
    private void finish(RecyclerView.ViewHolder holder) {
        boolean add = runningAdds.remove(holder);
        boolean remove = !add && runningRemoves.remove(holder);
        if (!add && !remove) {
            return;
        }
        clear(holder.itemView);
        if (add) {
            dispatchAddFinished(holder);
        } else {
            dispatchRemoveFinished(holder);
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        if (pendingAdds.remove(holder)) {
            clear(holder.itemView);
            dispatchAddFinished(holder);
        }
        if (pendingRemoves.remove(holder)) {
            clear(holder.itemView);
            dispatchRemoveFinished(holder);
        }
        if (runningAdds.contains(holder) || runningRemoves.contains(holder)) {
            holder.itemView.animate().cancel();
            finish(holder);
        }
        super.endAnimation(holder);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdds)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemoves)) {
            endAnimation(holder);
        }
        List<RecyclerView.ViewHolder> started = new ArrayList<>(runningAdds);
        started.addAll(runningRemoves);
        for (RecyclerView.ViewHolder holder : started) {
            holder.itemView.animate().cancel();
            finish(holder);
        }
        super.endAnimations();
    }

    @Override
    public boolean isRunning() {
        return super.isRunning() || !pendingAdds.isEmpty() || !pendingRemoves.isEmpty()
                || !runningAdds.isEmpty() || !runningRemoves.isEmpty();
    }
}
