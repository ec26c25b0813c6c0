/*
 * Fixes a MATCH_PARENT child's positions straight into the LinearSystem, once for index 0 and once
 * for index 1 of the J behaviour arrays. An index is handled only when the container's behaviour
 * there is not WRAP_CONTENT and the child's is MATCH_PARENT. The child's h and i are reset to -1
 * and set to 2 only for the indices that were handled.
 */
package com.walletconnect;

import androidx.constraintlayout.solver.widgets.ConstraintWidget;

public class ConstraintMatchParentResolver {
  public static boolean[] flags = new boolean[3];

  /**
   * True only when every bit of flags is set in value; for example, value 6 with flags 4 gives 4
   * == 4, which is true, and flags 0 is always true.
   */
  public static final boolean hasFlags(int value, int flags) {
    return (value & flags) == flags;

  }

  public static void applyMatchParent(ConstraintWidgetContainer constraintWidgetContainer, LinearSystem linearSystem, ConstraintWidget parentWidget) {
    parentWidget.h = -1;
    parentWidget.i = -1;

    if (constraintWidgetContainer.J[0] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
            && parentWidget.J[0] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {
      // For example, with y.e 10, N() 300 and A.e 20, the two values fixed are 10 and 280, and the
      // same pair goes to h0.
      int left = parentWidget.y.e;
      int right = constraintWidgetContainer.N() - parentWidget.A.e;

      parentWidget.y.g = linearSystem.q(parentWidget.y);
      parentWidget.A.g = linearSystem.q(parentWidget.A);

      linearSystem.f(parentWidget.y.g, left);
      linearSystem.f(parentWidget.A.g, right);

      parentWidget.h = 2;
      parentWidget.h0(left, right);
    }

    if (constraintWidgetContainer.J[1] != ConstraintWidget.DimensionBehaviour.WRAP_CONTENT
            && parentWidget.J[1] == ConstraintWidget.DimensionBehaviour.MATCH_PARENT) {

      int left = parentWidget.z.e;
      int right = constraintWidgetContainer.t() - parentWidget.B.e;

      // Index 1 follows the same steps as index 0, but uses z, B and t().
      parentWidget.z.g = linearSystem.q(parentWidget.z);
      parentWidget.B.g = linearSystem.q(parentWidget.B);

      linearSystem.f(parentWidget.z.g, left);
      linearSystem.f(parentWidget.B.g, right);

      // C is fixed only when R is positive or M() returns 8; for example, left 10 and R 5 fix it
      // at 15.
      if (parentWidget.R > 0 || parentWidget.M() == 8) {
        parentWidget.C.g = linearSystem.q(parentWidget.C);

        linearSystem.f(parentWidget.C.g, left + parentWidget.R);
      }

      parentWidget.i = 2;
      parentWidget.w0(left, right);
    }
  }
}
