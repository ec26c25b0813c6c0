/*
 * Abstract bridge for fragment transitions, which it handles as plain Objects. Subclasses supply
 * the transition operations, and this base adds shared helpers. The helpers save and clear shared
 * elements' transition names, and map renamed shared elements to incoming names, restoring all
 * names before the next draw. They also compute a view's on-screen bounds for an epicenter and
 * collect the named views under a root. runOnReady runs its callback at once by default.
 */
package com.walletconnect;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TransitionImpl {

    public abstract boolean canHandle(Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract void addTarget(Object transition, View view);

    public abstract void removeTarget(Object transition, View view);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);

    public abstract Object mergeTogether(Object exitTransition, Object enterTransition, Object sharedElmTransition);

    public abstract Object mergeSeparate(Object exitTransition, Object enterTransition, Object sharedElmTransition);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract void setSharedElementTargets(Object transitionObject, View nonExistentView, ArrayList<View> sharedViewsContainer);

    public abstract void addSharedTargets(Object transitionObject, View nonExistentView, ArrayList<View> sharedViewsContainer);

    public abstract void mergeInto(Object nonExistentTransition, Object sharedElmTransition, ArrayList<View> sharedViewsContainer,
                                   Object exitTransition, ArrayList<View> enteringViews,
                                   Object enterTransition, ArrayList<View> exitingViews);

    /**
     * Returns the names in list order, with null for unnamed views, and clears each view's name;
     * callers must keep the returned list to put the names back.
     */
    public ArrayList<String> captureTransitionNames(ArrayList<View> sharedElements) {
        ArrayList<String> names = new ArrayList<String>();
        int numSharedElements = sharedElements.size();
        for (int i = 0; i < numSharedElements; i++) {
            View view = sharedElements.get(i);
            names.add(ViewUtils.getTransitionName(view));
            ViewUtils.setTransitionName(view, null);
        }
        return names;
    }

    public abstract Object wrapTransition(Object transitionObject);

    public void runOnReady(Fragment inFragment, Object mediator,
                           CancellationSignalWrapper cancellationSignal, Runnable onReady) {
        onReady.run();
    }

    /**
     * For a view that has not been laid out, the epicenter is left untouched.
     */
    public void getBoundsOnScreen(View view, Rect epicenter) {
        if (!ViewUtils.isLaidOut(view)) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        Matrix matrix = view.getMatrix();
        // Applies the view's own transform to its local box before moving it into parent
        // coordinates.
        matrix.mapRect(bounds);

        bounds.offset(view.getLeft(), view.getTop());

        ViewParent parent = view.getParent();
        // At each ancestor the loop subtracts that ancestor's scroll, applies its transform, then
        // adds its position. Example: a 100x50 view at (10, 20), with no transforms, inside a
        // parent at (0, 0) scrolled down by 5 gives (10, 15, 110, 65) before the screen offset is
        // added.
        while (parent instanceof View) {
            View parentView = (View) parent;

            bounds.offset(-parentView.getScrollX(), -parentView.getScrollY());

            matrix = parentView.getMatrix();
            matrix.mapRect(bounds);

            bounds.offset(parentView.getLeft(), parentView.getTop());

            parent = parentView.getParent();
        }

        int[] offset = new int[2];
        // Moves the box from root-view coordinates to screen coordinates.
        view.getRootView().getLocationOnScreen(offset);
        bounds.offset(offset[0], offset[1]);
        // Rounds each edge to the nearest whole pixel.
        epicenter.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right),
                Math.round(bounds.bottom));
    }

    /**
     * Gives each named outgoing shared element's incoming name, looked up in nameOverrides, to the
     * transition view whose inNames entry matches, so both ends share a name. Expects
     * sharedElements to have at least as many entries as sharedElementsTransition, and inNames to
     * line up with sharedElementsTransition index by index.
     */
    public void setNameOverrides(View sceneRoot, final ArrayList<View> sharedElements,
                                 final ArrayList<View> sharedElementsTransition,
                                 final ArrayList<String> inNames,
                                 final Map<String, String> nameOverrides) {
        final int count = sharedElementsTransition.size();
        final ArrayList<String> names = new ArrayList<>();

        for (int i = 0; i < count; i++) {
            View view = sharedElements.get(i);
            String name = ViewUtils.getTransitionName(view);
            names.add(name);
            // Unnamed views are recorded as null and are not matched to anything.
            if (name != null) {
                ViewUtils.setTransitionName(view, null);
                String inName = nameOverrides.get(name);
                for (int j = 0; j < count; j++) {
                    // Stops at the first transition view whose incoming name matches.
                    if (inName.equals(inNames.get(j))) {
                        ViewUtils.setTransitionName(sharedElementsTransition.get(j), name);
                        break;
                    }
                }
            }
        }

        // Restore the original transition names afterwards
        PreDrawRunner.schedule(sceneRoot, new Runnable() {
            @Override
            public void run() {
                // Runs on the next pre-draw and undoes the swap: each transition view gets back
                // its inNames entry, and each shared element gets back its saved name.
                for (int i = 0; i < count; i++) {
                    ViewUtils.setTransitionName(sharedElementsTransition.get(i), inNames.get(i));
                    ViewUtils.setTransitionName(sharedElements.get(i), names.get(i));
                }
            }
        });
    }

    /**
     * Treats null the same as an empty list.
     */
    public static boolean isEmpty(List transitions) {
        return transitions == null || transitions.isEmpty();
    }

    /**
     * Searches only the first numTestViews entries and compares by identity, not equals.
     */
    public static boolean containsView(List<View> views, View checkedView, int numTestViews) {
        for (int i = 0; i < numTestViews; i++) {
            View view = views.get(i);
            if (view == checkedView) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends startView and those descendants that have transition names, breadth-first; an
     * unnamed view is skipped and its children are never visited. Example: a named startView with
     * two named children appends three views, while an unnamed startView appends nothing.
     */
    public static void addTransitionViews(List<View> views, View startView) {
        int start = views.size();
        // Only the entries present before this call are checked.
        if (containsView(views, startView, start)) {
            // Don't add if it's already there
            return;
        }
        if (ViewUtils.getTransitionName(startView) != null) {
            views.add(startView);
        }
        // The loop bound grows as views are appended, so the children of each newly added view are
        // scanned as well.
        for (int i = start; i < views.size(); i++) {
            View view = views.get(i);
            if (view instanceof ViewGroup) {
                ViewGroup viewGroup = (ViewGroup) view;
                int count = viewGroup.getChildCount();
                for (int j = 0; j < count; j++) {
                    View child = viewGroup.getChildAt(j);
                    if (containsView(views, child, start)) {
                        // if already in viewSet, don't add it
                        continue;
                    }
                    if (ViewUtils.getTransitionName(child) != null) {
                        views.add(child);
                    }
                }
            }
        }
    }
}
