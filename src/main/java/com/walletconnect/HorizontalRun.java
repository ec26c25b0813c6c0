/*
 * Lays out one widget along the horizontal axis as a graph of dependency nodes: the constructor
 * makes h its LEFT node and i its RIGHT node, and e holds its width. d() links these nodes to the
 * parent's nodes or to the nodes behind the widget's anchors, and fixes the width early where the
 * behaviour allows it. a() then fills in values: it derives the width from a parent percentage,
 * from an aspect ratio shared with the run at b.e, or from the space between the targets, and
 * places both sides using the bias. e() copies a resolved left value back into the widget, and q()
 * writes the ratio results for both axes into the shared array k.
 */
package com.walletconnect;

import androidx.constraintlayout.solver.widgets.ConstraintAnchor;
import androidx.constraintlayout.solver.widgets.ConstraintWidget;
import androidx.constraintlayout.solver.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.solver.widgets.analyzer.WidgetRun;

public class HorizontalRun extends WidgetRun {

    /**
     * Shared buffer receiving the width and height computed by {@link #q}.
     */
    public static int[] k = new int[2];

    /**
     * Only the node types and f are set here; every link between nodes is made later by d().
     */
    public HorizontalRun(ConstraintWidget constraintWidget) {
        super(constraintWidget);
        this.h.e = DependencyNode.Type.LEFT;
        this.i.e = DependencyNode.Type.RIGHT;
        this.f = 0;
    }

    @Override
    public String toString() {
        return "HorizontalRun " + this.b.p();
    }

    @Override
    public void f() {
        this.c = null;
        this.h.c();
        this.i.c();
        this.e.c();
        this.g = false;
    }

    @Override
    public boolean m() {
        // False only for MATCH_CONSTRAINT with a nonzero match type. For example, a spread
        // constraint with j == 0 gives true, and a percentage width with j == 2 gives false.
        return this.d != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT || this.b.j == 0;
    }

    /**
     * Lighter reset than f(): it keeps c and does not call c() on e, but it clears the j flag of
     * h, i and e by hand.
     */
    public void r() {
        this.g = false;
        this.h.c();
        this.h.j = false;
        this.i.c();
        this.i.j = false;
        this.e.j = false;
    }

    @Override
    public void d() {
        ConstraintWidget constraintWidget = this.b;
        if (constraintWidget.a) {
            this.e.d(constraintWidget.N());
        }
        if (!this.e.j) {
            ConstraintWidget.DimensionBehaviour behaviour = this.b.w();
            this.d = behaviour;
            if (behaviour != ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
                if (behaviour == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
                    ConstraintWidget parent = this.b.E();
                    if (parent != null && (parent.w() == ConstraintWidget.DimensionBehaviour.FIXED
                            || parent.w() == ConstraintWidget.DimensionBehaviour.MATCH_PARENT)) {
                        // Parent width minus both margins. For example, N() = 400, y.b() = 16 and
                        // A.b() = 24 give a width of 360.
                        int matchParentDimension = parent.N() - this.b.y.b() - this.b.A.b();
                        b(this.h, parent.d.h, this.b.y.b());
                        // The right margin is negated because i is offset back from the parent's
                        // right node.
                        b(this.i, parent.d.i, -this.b.A.b());
                        this.e.d(matchParentDimension);
                        // Both sides and the width are now tied to the parent, so the anchor
                        // handling below is skipped.
                        return;
                    }
                }
                if (this.d == ConstraintWidget.DimensionBehaviour.FIXED) {
                    this.e.d(this.b.N());
                }
            }
        } else if (this.d == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
            ConstraintWidget parent = this.b.E();
            if (parent != null && (parent.w() == ConstraintWidget.DimensionBehaviour.FIXED
                    || parent.w() == ConstraintWidget.DimensionBehaviour.MATCH_PARENT)) {
                b(this.h, parent.d.h, this.b.y.b());
                b(this.i, parent.d.i, -this.b.A.b());
                return;
            }
        }
        // A known width on a widget flagged a: only positions remain, so the width is used as a
        // plain offset.
        if (this.e.j && this.b.a) {
            ConstraintAnchor[] anchors = this.b.G;
            // Taken when at most one of the two side anchors has a target.
            if (anchors[0].d == null || anchors[1].d == null) {
                if (anchors[0].d != null) {
                    DependencyNode depFor = h(anchors[0]);
                    if (depFor == null) {
                        return;
                    }
                    b(this.h, depFor, this.b.G[0].b());
                    // The right side follows the left by the width. For example, a target at 100
                    // with margin 8 and width 50 puts the left at 108 and the right at 158.
                    b(this.i, this.h, this.e.g);
                } else if (anchors[1].d != null) {
                    DependencyNode depFor2 = h(anchors[1]);
                    if (depFor2 != null) {
                        b(this.i, depFor2, -this.b.G[1].b());
                        // Mirror case: the left side is placed the width before the right side.
                        b(this.h, this.i, -this.e.g);
                    }
                } else if (!(this.b instanceof x7) && this.b.E() != null
                        && this.b.k(ConstraintAnchor.Type.CENTER).d == null) {
                    b(this.h, this.b.E().d.h, this.b.O());
                    b(this.i, this.h, this.e.g);
                }
                return;
            }
            // Both anchors have targets. When T() is false, each side links to its own target and
            // its b flag is set; when T() is true, only the margins are stored in f.
            if (!this.b.T()) {
                DependencyNode depFor3 = h(this.b.G[0]);
                if (depFor3 != null) {
                    b(this.h, depFor3, this.b.G[0].b());
                }
                DependencyNode depFor4 = h(this.b.G[1]);
                if (depFor4 != null) {
                    b(this.i, depFor4, -this.b.G[1].b());
                }
                this.h.b = true;
                this.i.b = true;
                return;
            }
            // Stores the right margin negated, the same sign used when i is linked, so a() can add
            // i.f to a target value.
            this.h.f = this.b.G[0].b();
            this.i.f = -this.b.G[1].b();
            return;
        }
        // The width is still unknown, so e is registered with the nodes it must wait on and a()
        // computes it later.
        if (this.d == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            ConstraintWidget constraintWidget2 = this.b;
            int matchType = constraintWidget2.j;
            // Percentage mode: e and the parent's width node are added to each other's l and k
            // lists. h and i go into e.k so they are updated once the width is set.
            if (matchType == 2) {
                ConstraintWidget parent = constraintWidget2.E();
                if (parent != null) {
                    DependencyNode parentDimension = parent.d.e;
                    this.e.l.add(parentDimension);
                    parentDimension.k.add(this.e);
                    this.e.b = true;
                    this.e.k.add(this.h);
                    this.e.k.add(this.i);
                }
            } else if (matchType == 3) {
                // When both axes use a ratio, the a field of both runs' side nodes and of e points
                // to this run, so this run computes both sizes.
                if (constraintWidget2.k == 3) {
                    this.h.a = this;
                    this.i.a = this;
                    constraintWidget2.e.h.a = this;
                    constraintWidget2.e.i.a = this;
                    this.e.a = this;
                    // The three branches differ in direction. With V(), e waits on the other run's
                    // width and sides. With T(), the two width nodes are linked both ways.
                    // Otherwise only the other run's width lists e in its l.
                    if (constraintWidget2.V()) {
                        this.e.l.add(this.b.e.e);
                        this.b.e.e.k.add(this.e);
                        this.b.e.e.a = this;
                        this.e.l.add(this.b.e.h);
                        this.e.l.add(this.b.e.i);
                        this.b.e.h.k.add(this.e);
                        this.b.e.i.k.add(this.e);
                    } else if (this.b.T()) {
                        this.b.e.e.l.add(this.e);
                        this.e.k.add(this.b.e.e);
                    } else {
                        this.b.e.e.l.add(this.e);
                    }
                } else {
                    // Only this axis uses a ratio: e waits on the other run's width and is also
                    // listed in the k lists of that run's sides.
                    DependencyNode dependencyNode12 = constraintWidget2.e.e;
                    this.e.l.add(dependencyNode12);
                    dependencyNode12.k.add(this.e);
                    this.b.e.h.k.add(this.e);
                    this.b.e.i.k.add(this.e);
                    this.e.b = true;
                    this.e.k.add(this.h);
                    this.e.k.add(this.i);
                    this.h.l.add(this.e);
                    this.i.l.add(this.e);
                }
            }
        }
        // Same side linking as above, but the width comes from node e through c(), with factor 1
        // or -1 for the direction.
        ConstraintWidget constraintWidget3 = this.b;
        ConstraintAnchor[] anchors = constraintWidget3.G;
        if (anchors[0].d == null || anchors[1].d == null) {
            if (anchors[0].d != null) {
                DependencyNode depFor7 = h(anchors[0]);
                if (depFor7 == null) {
                    return;
                }
                b(this.h, depFor7, this.b.G[0].b());
                c(this.i, this.h, 1, this.e);
            } else if (anchors[1].d != null) {
                DependencyNode depFor8 = h(anchors[1]);
                if (depFor8 != null) {
                    b(this.i, depFor8, -this.b.G[1].b());
                    c(this.h, this.i, -1, this.e);
                }
            } else if (!(constraintWidget3 instanceof x7) && constraintWidget3.E() != null) {
                b(this.h, this.b.E().d.h, this.b.O());
                c(this.i, this.h, 1, this.e);
            }
            return;
        }
        // Both sides have targets and T() is false: the run registers with both target nodes and
        // becomes CENTER, so a() places it later with n() and the y and A anchors.
        if (!constraintWidget3.T()) {
            DependencyNode depFor9 = h(this.b.G[0]);
            DependencyNode depFor10 = h(this.b.G[1]);
            depFor9.b(this);
            depFor10.b(this);
            this.j = WidgetRun.RunType.CENTER;
            return;
        }
        // With T(), only the margins are recorded, as in the known-width case.
        this.h.f = this.b.G[0].b();
        this.i.f = -this.b.G[1].b();
    }

    @Override
    public void e() {
        DependencyNode start = this.h;
        if (start.j) {
            this.b.C0(start.g);
        }
    }

    @Override
    public void a(f8 dependency) {
        switch (this.j) {
            case START:
                p(dependency);
                break;
            case END:
                o(dependency);
                break;
            case CENTER:
                n(dependency, this.b.y, this.b.A, 0);
                return;
            default:
                break;
        }
        if (!this.e.j && this.d == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT) {
            ConstraintWidget constraintWidget = this.b;
            int matchType = constraintWidget.j;
            if (matchType == 2) {
                // Percentage of the parent's width
                ConstraintWidget parent = constraintWidget.E();
                if (parent != null) {
                    DependencyNode parentDimension = parent.d.e;
                    if (parentDimension.j) {
                        // Rounds to the nearest pixel. For example, a parent width of 302 and o =
                        // 0.25 give 75.5 + 0.5, which truncates to 76.
                        this.e.d((int) (parentDimension.g * this.b.o + 0.5F));
                    }
                }
            } else if (matchType == 3) {
                // Dimension ratio
                int verticalType = constraintWidget.k;
                // Types 0 and 3 derive the size from the available space; any other type takes the
                // width from the other run's resolved size.
                if (verticalType == 0 || verticalType == 3) {
                    WidgetRun verticalRun = constraintWidget.e;
                    DependencyNode top = verticalRun.h;
                    DependencyNode bottom = verticalRun.i;
                    boolean hasLeft = constraintWidget.y.d != null;
                    boolean hasTop = constraintWidget.z.d != null;
                    boolean hasRight = constraintWidget.A.d != null;
                    boolean hasBottom = constraintWidget.B.d != null;
                    int side = constraintWidget.s();
                    // All four sides have targets, so q() gets bounds on both axes. Which nodes
                    // supply the values depends on what has resolved so far.
                    if (hasLeft && hasTop && hasRight && hasBottom) {
                        float ratio = this.b.r();
                        if (top.j && bottom.j) {
                            if (this.h.c && this.i.c) {
                                // k is static and shared by every instance, so both values are
                                // copied out right after q() returns.
                                q(k, this.h.l.get(0).g + this.h.f, this.i.l.get(0).g - this.i.f,
                                        top.g + top.f, bottom.g - bottom.f, ratio, side);
                                this.e.d(k[0]);
                                this.b.e.e.d(k[1]);
                            }
                            return;
                        }
                        // This run's own sides are resolved; the vertical bounds still come from
                        // the targets of top and bottom.
                        if (this.h.j && this.i.j) {
                            if (!top.c || !bottom.c) {
                                return;
                            }
                            q(k, this.h.g + this.h.f, this.i.g - this.i.f,
                                    top.l.get(0).g + top.f, bottom.l.get(0).g - bottom.f, ratio, side);
                            this.e.d(k[0]);
                            this.b.e.e.d(k[1]);
                        }
                        // Fallback: needs the c flag on all four nodes and reads every bound from
                        // their first targets.
                        if (!this.h.c || !this.i.c || !top.c || !bottom.c) {
                            return;
                        }
                        q(k, this.h.l.get(0).g + this.h.f, this.i.l.get(0).g - this.i.f,
                                top.l.get(0).g + top.f, bottom.l.get(0).g - bottom.f, ratio, side);
                        this.e.d(k[0]);
                        this.b.e.e.d(k[1]);
                    } else if (hasLeft && hasRight) {
                        if (!this.h.c || !this.i.c) {
                            return;
                        }
                        float ratio = this.b.r();
                        int left = this.h.l.get(0).g + this.h.f;
                        int right = this.i.l.get(0).g - this.i.f;
                        if (side == -1 || side == 0) {
                            int width = g(right - left, 0);
                            int ratioHeight = (int) (width * ratio + 0.5F);
                            int height = g(ratioHeight, 1);
                            if (ratioHeight != height) {
                                width = (int) (height / ratio + 0.5F);
                            }
                            this.e.d(width);
                            this.b.e.e.d(height);
                        } else if (side == 1) {
                            int width = g(right - left, 0);
                            int ratioHeight = (int) (width / ratio + 0.5F);
                            int height = g(ratioHeight, 1);
                            if (ratioHeight != height) {
                                width = (int) (height * ratio + 0.5F);
                            }
                            this.e.d(width);
                            this.b.e.e.d(height);
                        }
                    } else if (hasTop && hasBottom) {
                        if (!top.c || !bottom.c) {
                            return;
                        }
                        float ratio = this.b.r();
                        int topValue = top.l.get(0).g + top.f;
                        int bottomValue = bottom.l.get(0).g - bottom.f;
                        if (side == 0) {
                            int height = g(bottomValue - topValue, 1);
                            int ratioWidth = (int) (height * ratio + 0.5F);
                            int width = g(ratioWidth, 0);
                            if (ratioWidth != width) {
                                height = (int) (width / ratio + 0.5F);
                            }
                            this.e.d(width);
                            this.b.e.e.d(height);
                        } else if (side == -1 || side == 1) {
                            int height = g(bottomValue - topValue, 1);
                            int ratioWidth = (int) (height / ratio + 0.5F);
                            int width = g(ratioWidth, 0);
                            if (ratioWidth != width) {
                                height = (int) (width * ratio + 0.5F);
                            }
                            this.e.d(width);
                            this.b.e.e.d(height);
                        }
                    }
                } else {
                    // The width comes from the other run's resolved width value. Sides -1 and 1
                    // multiply by r() and side 0 divides; any other side gives 0. For example, 120
                    // × 1.5 gives 180.
                    int s2 = constraintWidget.s();
                    int width;
                    if (s2 == -1) {
                        width = (int) (this.b.e.e.g * this.b.r() + 0.5F);
                    } else if (s2 == 0) {
                        width = (int) (this.b.e.e.g / this.b.r() + 0.5F);
                    } else if (s2 != 1) {
                        width = 0;
                    } else {
                        width = (int) (this.b.e.e.g * this.b.r() + 0.5F);
                    }
                    this.e.d(width);
                }
            }
        }
        // Runs only when both sides have their c flag set; otherwise it waits for a later call.
        if (this.h.c && this.i.c) {
            if (this.h.j && this.i.j && this.e.j) {
                return;
            }
            // Spread mode: the width is the distance between the targets. i.f is added because it
            // is stored negated. For example, targets at 10 and 210 with margins 8 give 18 and
            // 202, so the width is 184.
            if (!this.e.j && this.d == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && this.b.j == 0 && !this.b.T()) {
                DependencyNode dependencyNode2 = this.h.l.get(0);
                DependencyNode dependencyNode3 = this.i.l.get(0);
                int i5 = dependencyNode2.g + this.h.f;
                int i6 = dependencyNode3.g + this.i.f;
                this.h.d(i5);
                this.i.d(i6);
                this.e.d(i6 - i5);
                return;
            }
            // With a == 1, the space is capped by e.m, then raised to at least b.m and lowered to
            // b.n when b.n > 0. For example, space 300, e.m 250, b.m 100 and b.n 200 give 200.
            if (!this.e.j && this.d == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT && this.a == 1
                    && this.h.l.size() > 0 && this.i.l.size() > 0) {
                DependencyNode dependencyNode4 = this.h.l.get(0);
                DependencyNode dependencyNode5 = this.i.l.get(0);
                int startValue = dependencyNode4.g + this.h.f;
                int available = Math.min(dependencyNode5.g + this.i.f - startValue, this.e.m);
                int maxDimension = this.b.n;
                int max = Math.max(this.b.m, available);
                int matchParentDimension;
                if (maxDimension > 0) {
                    matchParentDimension = Math.min(maxDimension, max);
                } else {
                    matchParentDimension = max;
                }
                this.e.d(matchParentDimension);
            }
            // Nothing can be placed until the width is known.
            if (!this.e.j) {
                return;
            }
            DependencyNode dependencyNode6 = this.h.l.get(0);
            DependencyNode dependencyNode7 = this.i.l.get(0);
            int i7 = dependencyNode6.g + this.h.f;
            int i8 = dependencyNode7.g + this.i.f;
            float u = this.b.u();
            // Both sides target the same node: the margins are ignored and the bias is forced to
            // 0.5.
            if (dependencyNode6 == dependencyNode7) {
                i7 = dependencyNode6.g;
                i8 = dependencyNode7.g;
                u = 0.5F;
            }
            // The leftover space is split by bias u. For example, bounds 0 and 300, width 100 and
            // u = 0.3 give a left of 60 and a right of 160.
            int space = i8 - i7 - this.e.g;
            this.h.d((int) (i7 + 0.5F + space * u));
            this.i.d(this.h.g + this.e.g);
        }
    }

    /**
     * Compute the dimension based on the ratio and which dimension is fixed
     * @param dimensions the array receiving the two values
     * @param aUpperVal the horizontal position of left side
     * @param aLowerVal the horizontal position of right side
     * @param bUpperVal the vertical position of the top side
     * @param bLowerVal the vertical position of the bottom side
     * @param ratio the ratio needs to be respected
     * @param candidateToFix which dimension is derived from the other, -1 to use whichever fits
     */
    public final void q(int[] dimensions, int aUpperVal, int aLowerVal, int bUpperVal, int bLowerVal, float ratio, int candidateToFix) {
        int diff = aLowerVal - aUpperVal;
        int diff2 = bLowerVal - bUpperVal;
        // Mode 0 keeps the height and sets the width to height × ratio; mode 1 keeps the width and
        // sets the height to width × ratio. Other values besides -1 leave the array untouched.
        if (candidateToFix != -1) {
            if (candidateToFix == 0) {
                dimensions[0] = (int) (diff2 * ratio + 0.5F);
                dimensions[1] = diff2;
            } else if (candidateToFix == 1) {
                dimensions[0] = diff;
                dimensions[1] = (int) (diff * ratio + 0.5F);
            }
        } else {
            // Mode -1 first tries the height with width = height × ratio. If that width is too
            // wide, it tries the width with height = width / ratio. For example, 200 by 100 at
            // ratio 3 gives 300, which is too wide, so the result is 200 by 67. When neither fits,
            // the array keeps its earlier values.
            int ratioWidth = (int) (diff2 * ratio + 0.5F);
            int ratioHeight = (int) (diff / ratio + 0.5F);
            if (ratioWidth <= diff && diff2 <= diff2) {
                dimensions[0] = ratioWidth;
                dimensions[1] = diff2;
            } else if (diff <= diff && ratioHeight <= diff2) {
                dimensions[0] = diff;
                dimensions[1] = ratioHeight;
            }
        }
    }
}
