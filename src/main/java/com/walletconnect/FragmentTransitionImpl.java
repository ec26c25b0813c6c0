/*
 * Adapts Transition and TransitionSet objects to the untyped TransitionImpl contract: each method
 * casts its Object arguments and then builds, clones, merges or retargets transitions. Retargeting
 * is recursive, since addTargets and replaceTargets2 walk into TransitionSet children and change
 * only leaf transitions that have no id, name or type targets. Shared elements rely on a
 * placeholder view, nonExistentView, which is added as a target and hidden again when the
 * transition ends, at which point the real shared views are made visible.
 */
package com.walletconnect;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The Transition-support version of {@link TransitionImpl}.
 */
public class FragmentTransitionImpl extends TransitionImpl {
    @Override
    public boolean canHandle(Object transition) {
        return transition instanceof Transition;
    }

    @Override
    public Object cloneTransition(Object transition) {
        Transition copy = null;
        if (transition != null) {
            copy = ((Transition) transition).clone();
        }
        return copy;
    }

    @Override
    public Object wrapTransition(Object transition) {
        // Null passes through; otherwise the result is a new TransitionSet whose only child is the
        // given transition.
        if (transition == null) {
            return null;
        }
        Transition wrapper = new TransitionSet();
        wrapper.addTransition((Transition) transition);
        return wrapper;
    }

    @Override
    public void setSharedElementTargets(Object transitionObj, View nonExistentView,
            final ArrayList<View> sharedViews) {
        Transition transition = (Transition) transitionObj;
        final View view = nonExistentView;
        final ArrayList<View> views = sharedViews;
        // The listener removes itself on end, so its work runs once; the cancel callback does
        // nothing itself.
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionCancel(Transition transition) {}

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
                view.setVisibility(View.GONE);
                int numViews = views.size();
                for (int i = 0; i < numViews; i++) {
                    views.get(i).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTransitionResume(Transition transition) {}

            @Override
            public void onTransitionStart(Transition transition) {}

            @Override
            public void onTransitionPause(Transition transition) {}
        });
    }

    @Override
    public void beginDelayedTransition(ViewGroup sceneRoot, Object transition) {
        TransitionManager.beginDelayedTransition(sceneRoot, (Transition) transition);
    }

    @Override
    public void setEpicenter(Object transitionObj, final Rect epicenter) {
        Transition transition = (Transition) transitionObj;
        if (transition != null) {
            // The epicenter Rect is captured by reference, so the caller's later changes to it are
            // seen whenever the transition asks for it.
            transition.setEpicenterCallback(new Transition.EpicenterCallback() {
                public Rect onGetEpicenter(Transition transition) {
                    return epicenter;
                }
            });
        }
    }

    /**
     * A leaf receives every view only when hasAnyEmpty is false and its view-target list passes
     * isEmpty, so a transition already aimed at something is left alone; a null transition does
     * nothing.
     */
    @Override
    public void addTargets(Object transitionObj, ArrayList<View> views) {
        Transition transition = (Transition) transitionObj;
        if (transition == null) {
            return;
        }
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                Transition child = set.getTransitionAt(i);
                addTargets(child, views);
            }
        } else if (!hasAnyEmpty(transition) && isEmpty(transition.getTargets())) {
            int numViews = views.size();
            for (int i = 0; i < numViews; i++) {
                transition.addTarget(views.get(i));
            }
        }
    }

    @Override
    public void addTarget(Object transitionObj, View view) {
        if (transitionObj != null) {
            ((Transition) transitionObj).addTarget(view);
        }
    }

    /**
     * Returns true if any of the transition's id, name or type target lists
     * is non-empty.
     */
    public static boolean hasAnyEmpty(Transition transition) {
        boolean empty = isEmpty(transition.getTargetIds());
        if (!empty || !isEmpty(transition.getTargetNames()) || !isEmpty(transition.getTargetTypes())) {
            return true;
        }
        return false;
    }

    @Override
    public void removeTarget(Object transitionObj, View view) {
        // A null view is ignored; for any non-null view, transitionObj must be non-null.
        if (view != null) {
            final Transition transition = (Transition) transitionObj;
            transition.removeTarget(view);
        }
    }

    /**
     * The list from getTargets() is cleared and refilled in place through addTransitionViews for
     * each shared view. The placeholder is then appended both there and to sharedViews, so the
     * caller's list grows by one, and addTargets spreads the enlarged list to the leaves.
     */
    @Override
    public void addSharedTargets(Object overallTransitionObj, View nonExistentView,
            ArrayList<View> sharedViews) {
        TransitionSet overallTransition = (TransitionSet) overallTransitionObj;
        final List<View> views = overallTransition.getTargets();
        views.clear();
        int count = sharedViews.size();
        for (int i = 0; i < count; i++) {
            addTransitionViews(views, sharedViews.get(i));
        }
        views.add(nonExistentView);
        sharedViews.add(nonExistentView);
        addTargets(overallTransition, sharedViews);
    }

    /**
     * When the first two are both present, they go into a new set with ordering 1; when only one
     * is present, it is used alone. A non-null third is then put in another set together with that
     * result. Examples: (a, null, c) gives set{a, c}, (null, b, null) gives b, and all nulls give
     * null.
     */
    @Override
    public Object mergeTogether(Object transitionObj1, Object transitionObj2, Object transitionObj3) {
        Transition transition = (Transition) transitionObj1;
        Transition transition2 = (Transition) transitionObj2;
        Transition transition3 = (Transition) transitionObj3;
        if (transition != null && transition2 != null) {
            TransitionSet transitionSet = new TransitionSet();
            transitionSet.addTransition(transition);
            transitionSet.addTransition(transition2);
            transitionSet.setOrdering(1);
            transition = transitionSet;
        } else if (transition == null) {
            transition = transition2 != null ? transition2 : null;
        }
        if (transition3 != null) {
            TransitionSet set = new TransitionSet();
            if (transition != null) {
                set.addTransition(transition);
            }
            set.addTransition(transition3);
            transition = set;
        }
        return transition;
    }

    /**
     * Returns a new TransitionSet every time, empty when all three are null, holding the non-null
     * transitions in argument order.
     */
    @Override
    public Object mergeSeparate(Object transitionObj1, Object transitionObj2, Object transitionObj3) {
        Transition transition = (Transition) transitionObj1;
        Transition transition2 = (Transition) transitionObj2;
        Transition transition3 = (Transition) transitionObj3;
        TransitionSet transitionSet = new TransitionSet();
        if (transition != null) {
            transitionSet.addTransition(transition);
        }
        if (transition2 != null) {
            transitionSet.addTransition(transition2);
        }
        if (transition3 != null) {
            transitionSet.addTransition(transition3);
        }
        return transitionSet;
    }

    /**
     * Retargeting waits until transitionObj1 starts. At that point, each non-null enter, shared
     * and exit transition has its listed views removed by replaceTargets2 with no replacements,
     * which happens only in leaves whose targets match that list.
     */
    @Override
    public void mergeInto(Object transitionObj1, final Object enterObj,
            final ArrayList<View> enterViews,
            final Object sharedObj, final ArrayList<View> sharedViews,
            final Object exitObj, final ArrayList<View> exitViews) {
        Transition transition = (Transition) transitionObj1;
        transition.addListener(new TransitionListenerAdapter() {

            @Override
            public void onTransitionEnd(Transition transition) {
                transition.removeListener(this);
            }

            @Override
            public void onTransitionStart(Transition transition) {
                if (enterObj != null) {
                    replaceTargets2(enterObj, enterViews, null);
                }
                if (sharedObj != null) {
                    replaceTargets2(sharedObj, sharedViews, null);
                }
                if (exitObj != null) {
                    replaceTargets2(exitObj, exitViews, null);
                }
            }
        });
    }

    /**
     * A null set is ignored. Otherwise the set's own targets become exactly newTargets, and then
     * its children are updated through replaceTargets2.
     */
    @Override
    public void replaceTargets(Object transitionObj, ArrayList<View> oldTargets,
            ArrayList<View> newTargets) {
        TransitionSet set = (TransitionSet) transitionObj;
        if (set != null) {
            set.getTargets().clear();
            set.getTargets().addAll(newTargets);
            replaceTargets2(set, oldTargets, newTargets);
        }
    }

    /**
     * A leaf is changed only when hasAnyEmpty is false and its targets have the same size as
     * oldTargets and contain all of them. New targets are added first, then the old ones are
     * removed from the end. Example: targets [A, B], old [B, A], new [C] gives [A, B, C] and then
     * [C]; a null newTargets only removes.
     */
    public void replaceTargets2(Object transitionObj, ArrayList<View> oldTargets,
            ArrayList<View> newTargets) {
        Transition transition = (Transition) transitionObj;
        if (transition instanceof TransitionSet) {
            TransitionSet set = (TransitionSet) transition;
            int numTransitions = set.getTransitionCount();
            for (int i = 0; i < numTransitions; i++) {
                Transition child = set.getTransitionAt(i);
                replaceTargets2(child, oldTargets, newTargets);
            }
        } else if (!hasAnyEmpty(transition)) {
            List<View> targets = transition.getTargets();
            if (targets.size() == oldTargets.size() && targets.containsAll(oldTargets)) {
                int targetCount = newTargets == null ? 0 : newTargets.size();
                for (int i = 0; i < targetCount; i++) {
                    transition.addTarget(newTargets.get(i));
                }
                for (int i = oldTargets.size() - 1; i >= 0; i--) {
                    transition.removeTarget(oldTargets.get(i));
                }
            }
        }
    }
}
