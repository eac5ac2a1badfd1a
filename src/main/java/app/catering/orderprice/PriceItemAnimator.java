/*
 * Each animate* call first ends any animation on its holder, lets the subclass set the start
 * state, and queues the holder; nothing moves until runPendingAnimations starts every queued
 * animation in one pass. start() records the holder in running and, when the animation ends,
 * resets translation, calls the end hook and dispatches the matching finished event. endAnimation
 * and endAnimations finish queued holders at once with the same events. dispatchAnimationsFinished
 * is sent whenever no list holds a holder any more.
 */
package app.catering.orderprice;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator of the dish lists. Adds, removes, moves and changes are collected and run together
 * in runPendingAnimations; subclasses say what each animation does through the hooks below (the
 * state a view starts from in preAnimate*Impl, the property animation in animate*Impl) and tidy a
 * view up in onAddAnimationEnd / onRemoveAnimationEnd. Moves slide the view to its new place.
 */
public abstract class PriceItemAnimator extends SimpleItemAnimator {

    /**
     * Holders queued by the animate* calls whose animations have not yet started.
     */
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<Move> pendingMoves = new ArrayList<>();
    private final List<Change> pendingChanges = new ArrayList<>();
    /**
     * Holders with a started animation; removal from this list in onAnimationEnd is what lets a
     * second end for the same holder be ignored.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    private static final class Move {
        final RecyclerView.ViewHolder holder;
        /**
         * From and to are layout positions in pixels; until the move runs, the view's translation
         * equals from minus to.
         */
        final int fromX, fromY, toX, toY;

        Move(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            this.holder = holder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    private static final class Change {
        /**
         * Not final because endAnimation nulls the side it finishes; the Change is dropped once
         * both sides are null.
         */
        RecyclerView.ViewHolder oldHolder, newHolder;
        final int fromX, fromY, toX, toY;

        Change(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
            this.oldHolder = oldHolder;
            this.newHolder = newHolder;
            this.fromX = fromX;
            this.fromY = fromY;
            this.toX = toX;
            this.toY = toY;
        }
    }

    /**
     * The hooks do nothing by default; a subclass overrides only the ones it needs.
     */
    public void preAnimateAddImpl(RecyclerView.ViewHolder holder) {
    }

    public void preAnimateRemoveImpl(RecyclerView.ViewHolder holder) {
    }

    public void preAnimateChangeOldImpl(RecyclerView.ViewHolder holder) {
    }

    public void preAnimateChangeNewImpl(RecyclerView.ViewHolder holder) {
    }

    public void animateAddImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
    }

    public void animateRemoveImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
    }

    public void animateChangeOldImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
    }

    public void animateChangeNewImpl(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator) {
    }

    public void onAddAnimationEnd(RecyclerView.ViewHolder holder) {
    }

    public void onRemoveAnimationEnd(RecyclerView.ViewHolder holder) {
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Ending first settles any earlier animation on this holder before the subclass sets the
        // start state.
        endAnimation(holder);
        preAnimateRemoveImpl(holder);
        pendingRemovals.add(holder);
        // Returning true tells RecyclerView that runPendingAnimations must be called to play it.
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        preAnimateAddImpl(holder);
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // The current translation is added so a move interrupted midway starts where the view is
        // shown. Example: laid out at y 100 but translated by -30, moving to 200, it starts at 70
        // with translation 70 - 200 = -130.
        fromX += (int) view.getTranslationX();
        fromY += (int) view.getTranslationY();
        endAnimation(holder);
        // Nothing to animate: the move is reported finished at once, and false means no pending
        // work was added.
        if (fromX == toX && fromY == toY) {
            dispatchMoveFinished(holder);
            return false;
        }
        // The view is drawn back at its old spot; runPendingAnimations then animates the
        // translation to zero.
        view.setTranslationX(fromX - toX);
        view.setTranslationY(fromY - toY);
        pendingMoves.add(new Move(holder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromX, int fromY, int toX, int toY) {
        // A holder changing in place is animated as a plain move, with no change hooks.
        if (oldHolder == newHolder) {
            return animateMove(oldHolder, fromX, fromY, toX, toY);
        }
        // The translation is saved before endAnimation, which zeroes it for a queued move or
        // change, and is restored afterwards.
        float translationX = oldHolder.itemView.getTranslationX();
        float translationY = oldHolder.itemView.getTranslationY();
        endAnimation(oldHolder);
        oldHolder.itemView.setTranslationX(translationX);
        oldHolder.itemView.setTranslationY(translationY);
        preAnimateChangeOldImpl(oldHolder);
        if (newHolder != null) {
            endAnimation(newHolder);
            // The new view starts over the old one's shown place. Example: from y 100 to y 40 with
            // old translation 10 gives the new view translation 70.
            newHolder.itemView.setTranslationX(fromX - toX + translationX);
            newHolder.itemView.setTranslationY(fromY - toY + translationY);
            preAnimateChangeNewImpl(newHolder);
        }
        pendingChanges.add(new Change(oldHolder, newHolder, fromX, fromY, toX, toY));
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Removals, then moves, then changes, then additions are all started in this one pass
        // without waiting for each other.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
            animateRemoveImpl(holder, animator);
            start(animator.setDuration(getRemoveDuration()), holder, Kind.REMOVE, false);
        }
        pendingRemovals.clear();
        for (Move move : pendingMoves) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(move.holder.itemView).translationX(0).translationY(0);
            start(animator.setDuration(getMoveDuration()), move.holder, Kind.MOVE, false);
        }
        pendingMoves.clear();
        for (Change change : pendingChanges) {
            if (change.oldHolder != null) {
                // The old view slides by to minus from toward the new place while the new view
                // slides from there to zero.
                ViewPropertyAnimatorCompat old = ViewCompat.animate(change.oldHolder.itemView)
                        .translationX(change.toX - change.fromX).translationY(change.toY - change.fromY);
                animateChangeOldImpl(change.oldHolder, old);
                // oldItem true marks this as the old side when dispatchChangeFinished is called.
                start(old.setDuration(getChangeDuration()), change.oldHolder, Kind.CHANGE, true);
            }
            if (change.newHolder != null) {
                ViewPropertyAnimatorCompat young = ViewCompat.animate(change.newHolder.itemView).translationX(0).translationY(0);
                animateChangeNewImpl(change.newHolder, young);
                start(young.setDuration(getChangeDuration()), change.newHolder, Kind.CHANGE, false);
            }
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView);
            animateAddImpl(holder, animator);
            start(animator.setDuration(getAddDuration()), holder, Kind.ADD, false);
        }
        pendingAdditions.clear();
    }

    private enum Kind { ADD, REMOVE, MOVE, CHANGE }

    private void start(final ViewPropertyAnimatorCompat animator, final RecyclerView.ViewHolder holder,
                       final Kind kind, final boolean oldItem) {
        // Recorded before starting so isRunning stays true until the end listener runs.
        running.add(holder);
        animator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                // Clearing the listener stops it firing again for a later animation started on the
                // same view.
                animator.setListener(null);
                // A holder already removed, for example by endAnimations clearing the list, gets
                // no second finished event.
                if (!running.remove(holder)) {
                    return;
                }
                view.setTranslationX(0);
                view.setTranslationY(0);
                switch (kind) {
                    case ADD:
                        onAddAnimationEnd(holder);
                        dispatchAddFinished(holder);
                        break;
                    case REMOVE:
                        onRemoveAnimationEnd(holder);
                        dispatchRemoveFinished(holder);
                        break;
                    case MOVE:
                        dispatchMoveFinished(holder);
                        break;
                    default:
                        // Only changes restore alpha to 1, besides the translation reset every
                        // kind gets.
                        view.setAlpha(1f);
                        dispatchChangeFinished(holder, oldItem);
                        break;
                }
                if (!isRunning()) {
                    dispatchAnimationsFinished();
                }
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).start();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        // A running animation ends through its listener.
        ViewCompat.animate(view).cancel();
        // A queued add or remove that never ran still gets its end hook, so the subclass can undo
        // the start state it set.
        if (pendingRemovals.remove(holder)) {
            onRemoveAnimationEnd(holder);
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            onAddAnimationEnd(holder);
            dispatchAddFinished(holder);
        }
        // Walking backwards keeps indexes valid while entries are removed.
        for (int i = pendingMoves.size() - 1; i >= 0; i--) {
            if (pendingMoves.get(i).holder == holder) {
                pendingMoves.remove(i);
                view.setTranslationX(0);
                view.setTranslationY(0);
                dispatchMoveFinished(holder);
            }
        }
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            Change change = pendingChanges.get(i);
            if (change.oldHolder == holder || change.newHolder == holder) {
                // Only the side this holder belongs to is finished; the other side of the Change
                // stays queued.
                boolean oldItem = change.oldHolder == holder;
                if (oldItem) {
                    change.oldHolder = null;
                } else {
                    change.newHolder = null;
                }
                view.setTranslationX(0);
                view.setTranslationY(0);
                view.setAlpha(1f);
                dispatchChangeFinished(holder, oldItem);
                if (change.oldHolder == null && change.newHolder == null) {
                    pendingChanges.remove(i);
                }
            }
        }
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public boolean isRunning() {
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingMoves.isEmpty()
                || !pendingChanges.isEmpty() || !running.isEmpty();
    }

    @Override
    public void endAnimations() {
        // A copy is iterated because cancelling can run the end listener, which removes the holder
        // from running.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        // Holders are gathered first because endAnimation removes them from these lists.
        List<RecyclerView.ViewHolder> pending = new ArrayList<>(pendingRemovals);
        pending.addAll(pendingAdditions);
        for (Move move : pendingMoves) {
            pending.add(move.holder);
        }
        for (Change change : pendingChanges) {
            if (change.oldHolder != null) {
                pending.add(change.oldHolder);
            }
            if (change.newHolder != null) {
                pending.add(change.newHolder);
            }
        }
        for (RecyclerView.ViewHolder holder : pending) {
            endAnimation(holder);
        }
        // Anything still in running is dropped and completion is reported without checking
        // isRunning.
        running.clear();
        dispatchAnimationsFinished();
    }
}
