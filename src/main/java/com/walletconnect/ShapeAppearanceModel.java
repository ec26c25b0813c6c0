package com.walletconnect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

/**
 * A {@link ShapeAppearanceModel} describes a shape in terms of the treatment and size of each of
 * its four corners and the treatment of each of its four edges.
 */
public class ShapeAppearanceModel {

  /** The {@link BackgroundRenderer} object that represents the top left corner. */
  public BackgroundRenderer topLeftCorner;

  /** The {@link BackgroundRenderer} object that represents the top right corner. */
  public BackgroundRenderer topRightCorner;

  /** The {@link BackgroundRenderer} object that represents the bottom right corner. */
  public BackgroundRenderer bottomRightCorner;

  /** The {@link BackgroundRenderer} object that represents the bottom left corner. */
  public BackgroundRenderer bottomLeftCorner;

  /** The size of the top left corner. */
  public RectMeasurer topLeftCornerSize;

  /** The size of the top right corner. */
  public RectMeasurer topRightCornerSize;

  /** The size of the bottom right corner. */
  public RectMeasurer bottomRightCornerSize;

  /** The size of the bottom left corner. */
  public RectMeasurer bottomLeftCornerSize;

  /** The {@link EdgeTreatment} object that represents the top edge */
  public EdgeTreatment topEdge;

  /** The {@link EdgeTreatment} object that represents the right edge */
  public EdgeTreatment rightEdge;

  /** The {@link EdgeTreatment} object that represents the bottom edge */
  public EdgeTreatment bottomEdge;

  /** The {@link EdgeTreatment} object that represents the left edge */
  public EdgeTreatment leftEdge;

  /** Builder class for constructing new ShapeAppearanceModel objects. */
  public static final class Builder {

    // Initialize all values to defaults.
    public BackgroundRenderer topLeftCorner = ShapeTreatments.createDefaultCornerTreatment();

    public BackgroundRenderer topRightCorner = ShapeTreatments.createDefaultCornerTreatment();

    public BackgroundRenderer bottomRightCorner = ShapeTreatments.createDefaultCornerTreatment();

    public BackgroundRenderer bottomLeftCorner = ShapeTreatments.createDefaultCornerTreatment();

    /**
     * Corner sizes start at zero pixels, so a fresh builder has zero-sized corners whatever
     * treatment it holds.
     */
    public RectMeasurer topLeftCornerSize = new AbsoluteCornerSize(0);

    public RectMeasurer topRightCornerSize = new AbsoluteCornerSize(0);

    public RectMeasurer bottomRightCornerSize = new AbsoluteCornerSize(0);

    public RectMeasurer bottomLeftCornerSize = new AbsoluteCornerSize(0);

    public EdgeTreatment topEdge = ShapeTreatments.createDefaultEdgeTreatment();

    public EdgeTreatment rightEdge = ShapeTreatments.createDefaultEdgeTreatment();

    public EdgeTreatment bottomEdge = ShapeTreatments.createDefaultEdgeTreatment();

    public EdgeTreatment leftEdge = ShapeTreatments.createDefaultEdgeTreatment();

    /** Constructs an empty ShapeAppearanceModel builder. */
    public Builder() {}

    /** Constructs a ShapeAppearanceModel builder which is initialized with existing values. */
    public Builder(ShapeAppearanceModel other) {
      // Only references are copied: this builder and the source model share the same treatment and
      // size objects.
      topLeftCorner = other.topLeftCorner;
      topRightCorner = other.topRightCorner;
      bottomRightCorner = other.bottomRightCorner;
      bottomLeftCorner = other.bottomLeftCorner;
      topLeftCornerSize = other.topLeftCornerSize;
      topRightCornerSize = other.topRightCornerSize;
      bottomRightCornerSize = other.bottomRightCornerSize;
      bottomLeftCornerSize = other.bottomLeftCornerSize;
      topEdge = other.topEdge;
      rightEdge = other.rightEdge;
      bottomEdge = other.bottomEdge;
      leftEdge = other.leftEdge;
    }

    /**
     * Set the same corner size as a number of pixels for all four corners.
     *
     * @param cornerSize the size of the four corners in pixels
     */
    public Builder setAllCornerSizes(float cornerSize) {
      // Each corner gets its own AbsoluteCornerSize. The RectMeasurer overload below stores one
      // shared instance in all four corners.
      return setTopLeftCornerSize(cornerSize)
          .setTopRightCornerSize(cornerSize)
          .setBottomRightCornerSize(cornerSize)
          .setBottomLeftCornerSize(cornerSize);
    }

    /**
     * Set the same corner size for all four corners.
     *
     * @param cornerSize the size of the four corners
     */
    public Builder setAllCornerSizes(RectMeasurer cornerSize) {
      // The same instance goes into all four corner slots.
      return setTopLeftCornerSize(cornerSize)
          .setTopRightCornerSize(cornerSize)
          .setBottomRightCornerSize(cornerSize)
          .setBottomLeftCornerSize(cornerSize);
    }

    /**
     * Set the top-left corner size.
     *
     * @param cornerSize the size of the corner
     */
    public Builder setTopLeftCornerSize(float cornerSize) {
      topLeftCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /** Set the top-left corner size. */
    public Builder setTopLeftCornerSize(RectMeasurer cornerSize) {
      topLeftCornerSize = cornerSize;
      return this;
    }

    /**
     * Set the top-right corner size.
     *
     * @param cornerSize the size of the corner
     */
    public Builder setTopRightCornerSize(float cornerSize) {
      topRightCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /** Set the top-right corner size. */
    public Builder setTopRightCornerSize(RectMeasurer cornerSize) {
      topRightCornerSize = cornerSize;
      return this;
    }

    /**
     * Set the bottom-right corner size.
     *
     * @param cornerSize the size of the corner
     */
    public Builder setBottomRightCornerSize(float cornerSize) {
      bottomRightCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /** Set the bottom-right corner size. */
    public Builder setBottomRightCornerSize(RectMeasurer cornerSize) {
      bottomRightCornerSize = cornerSize;
      return this;
    }

    /**
     * Set the bottom-left corner size.
     *
     * @param cornerSize the size of the corner
     */
    public Builder setBottomLeftCornerSize(float cornerSize) {
      bottomLeftCornerSize = new AbsoluteCornerSize(cornerSize);
      return this;
    }

    /** Set the bottom-left corner size to the size specified by the given {@link RectMeasurer}. */
    public Builder setBottomLeftCornerSize(RectMeasurer cornerSize) {
      bottomLeftCornerSize = cornerSize;
      return this;
    }

    /** Set the top-left corner. */
    public Builder setTopLeftCorner(int cornerFamily, RectMeasurer cornerSize) {
      // Order matters. The treatment setter may overwrite the size with the treatment's own radius
      // or cut size, so the explicit size is applied after it and always wins.
      return setTopLeftCorner(ShapeTreatments.createCornerTreatment(cornerFamily))
          .setTopLeftCornerSize(cornerSize);
    }

    /** Set the top-left corner to the given corner type. */
    public Builder setTopLeftCorner(BackgroundRenderer topLeftCorner) {
      this.topLeftCorner = topLeftCorner;

      // Set the corner sizes as well from the corner treatment if possible.
      float value = absoluteSizeOf(topLeftCorner);
      // Only rounded and cut treatments carry a size; for any other treatment the current size is
      // kept. A treatment whose size is exactly -1 is handled like one with no size.
      if (value != CORNER_SIZE_UNDEFINED) {
        setTopLeftCornerSize(value);
      }
      return this;
    }

    /** Set the top-right corner. */
    public Builder setTopRightCorner(int cornerFamily, RectMeasurer cornerSize) {
      // Same ordering as the top-left variant: the explicit size is applied last.
      return setTopRightCorner(ShapeTreatments.createCornerTreatment(cornerFamily))
          .setTopRightCornerSize(cornerSize);
    }

    /** Set the top-right corner to the given corner type. */
    public Builder setTopRightCorner(BackgroundRenderer topRightCorner) {
      this.topRightCorner = topRightCorner;

      // Set the corner sizes as well from the corner treatment if possible.
      float value = absoluteSizeOf(topRightCorner);
      if (value != CORNER_SIZE_UNDEFINED) {
        setTopRightCornerSize(value);
      }
      return this;
    }

    /** Set the bottom-right corner. */
    public Builder setBottomRightCorner(int cornerFamily, RectMeasurer cornerSize) {
      return setBottomRightCorner(ShapeTreatments.createCornerTreatment(cornerFamily))
          .setBottomRightCornerSize(cornerSize);
    }

    /**
     * Set the bottom-right corner to the given corner treatment.
     */
    public Builder setBottomRightCorner(BackgroundRenderer bottomRightCorner) {
      this.bottomRightCorner = bottomRightCorner;

      // Set the corner sizes as well from the corner treatment if possible.
      float value = absoluteSizeOf(bottomRightCorner);
      if (value != CORNER_SIZE_UNDEFINED) {
        setBottomRightCornerSize(value);
      }
      return this;
    }

    /** Set the bottom-left corner. */
    public Builder setBottomLeftCorner(int cornerFamily, RectMeasurer cornerSize) {
      return setBottomLeftCorner(ShapeTreatments.createCornerTreatment(cornerFamily))
          .setBottomLeftCornerSize(cornerSize);
    }

    /**
     * Set the bottom-left corner to the given corner treatment.
     */
    public Builder setBottomLeftCorner(BackgroundRenderer bottomLeftCorner) {
      this.bottomLeftCorner = bottomLeftCorner;

      // Set the corner sizes as well from the corner treatment if possible.
      float value = absoluteSizeOf(bottomLeftCorner);
      if (value != CORNER_SIZE_UNDEFINED) {
        setBottomLeftCornerSize(value);
      }
      return this;
    }

    /** Build a new {@link ShapeAppearanceModel} with the given parameters. */
    public ShapeAppearanceModel build() {
      return new ShapeAppearanceModel(this);
    }

    /**
     * Returns the size stored in a rounded or cut treatment, or CORNER_SIZE_UNDEFINED (-1) for any
     * other type, null included.
     */
    public static float absoluteSizeOf(BackgroundRenderer backgroundRenderer) {
      // Read the corner size from the corner treatment if it carries one.
      if (backgroundRenderer instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) backgroundRenderer).radius;
      } else if (backgroundRenderer instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) backgroundRenderer).size;
      }
      return CORNER_SIZE_UNDEFINED;
    }
  }

  // An invalid corner size.
  private static final float CORNER_SIZE_UNDEFINED = -1.0f;

  // Default constructor creates an empty shape that is the same as a rectangular view with 0 dp
  // margins.
  public ShapeAppearanceModel() {
    // Mirrors the Builder's field defaults; keep both in step.
    topLeftCorner = ShapeTreatments.createDefaultCornerTreatment();
    topRightCorner = ShapeTreatments.createDefaultCornerTreatment();
    bottomRightCorner = ShapeTreatments.createDefaultCornerTreatment();
    bottomLeftCorner = ShapeTreatments.createDefaultCornerTreatment();

    topLeftCornerSize = new AbsoluteCornerSize(0);
    topRightCornerSize = new AbsoluteCornerSize(0);
    bottomRightCornerSize = new AbsoluteCornerSize(0);
    bottomLeftCornerSize = new AbsoluteCornerSize(0);

    topEdge = ShapeTreatments.createDefaultEdgeTreatment();
    rightEdge = ShapeTreatments.createDefaultEdgeTreatment();
    bottomEdge = ShapeTreatments.createDefaultEdgeTreatment();
    leftEdge = ShapeTreatments.createDefaultEdgeTreatment();
  }

  // Constructor used by the Builder class.
  public ShapeAppearanceModel(Builder builder) {
    // Stores the builder's references. Builder setters replace their fields rather than mutate
    // them, so later builder calls do not change this model.
    topLeftCorner = builder.topLeftCorner;
    topRightCorner = builder.topRightCorner;
    bottomRightCorner = builder.bottomRightCorner;
    bottomLeftCorner = builder.bottomLeftCorner;

    topLeftCornerSize = builder.topLeftCornerSize;
    topRightCornerSize = builder.topRightCornerSize;
    bottomRightCornerSize = builder.bottomRightCornerSize;
    bottomLeftCornerSize = builder.bottomLeftCornerSize;

    topEdge = builder.topEdge;
    rightEdge = builder.rightEdge;
    bottomEdge = builder.bottomEdge;
    leftEdge = builder.leftEdge;
  }

  /** Create a new builder for the ShapeAppearanceModel. */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Create a new Builder for the ShapeAppearanceModel from the given style.
   *
   * @param context The context to retrieve the styleable attributes from.
   * @param shapeAppearanceResId The style resource to read the shape attributes from
   * @param shapeAppearanceOverlayResId Style resource applied on top of the first one, or 0
   */
  public static Builder builderFromStyle(Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId) {
    // The default corner size is 0, wrapped further down as a zero-pixel AbsoluteCornerSize.
    return builderFromStyleWithDefault(context, shapeAppearanceResId, shapeAppearanceOverlayResId, 0);
  }

  /**
   * Create a new Builder for the ShapeAppearanceModel from the given style.
   *
   * @param context The context to retrieve the styleable attributes from.
   * @param shapeAppearanceResId The style resource to read the shape attributes from
   * @param shapeAppearanceOverlayResId Style resource applied on top of the first one, or 0
   * @param defaultCornerSize The corner size in pixels used when the style defines none
   */
  public static Builder builderFromStyleWithDefault(
      Context context, int shapeAppearanceResId, int shapeAppearanceOverlayResId, int defaultCornerSize) {
    return builderFromStyleWithCornerSize(
        context, shapeAppearanceResId, shapeAppearanceOverlayResId, new AbsoluteCornerSize(defaultCornerSize));
  }

  /**
   * Create a new Builder for the ShapeAppearanceModel from the given style.
   *
   * @param context The context to retrieve the styleable attributes from.
   * @param shapeAppearanceResId The style resource to read the shape attributes from
   * @param shapeAppearanceOverlayResId Style resource applied on top of the first one, or 0
   * @param defaultCornerSize The {@link RectMeasurer} used when the style defines no corner size
   */
  public static Builder builderFromStyleWithCornerSize(
      Context context,
      int shapeAppearanceResId,
      int shapeAppearanceOverlayResId,
      RectMeasurer defaultCornerSize) {

    // If an overlay style is given, apply the base style as a theme and read the attributes from
    // the overlay style.
    if (shapeAppearanceOverlayResId != 0) {
      // The base style becomes the theme and the overlay becomes the style that is read.
      // Attributes set in the overlay win, and the ones it leaves out come from the base. An
      // overlay of 0 reads the base style directly.
      context = new ContextThemeWrapper(context, shapeAppearanceResId);
      shapeAppearanceResId = shapeAppearanceOverlayResId;
    }
    TypedArray a =
        context.obtainStyledAttributes(shapeAppearanceResId, ShapeAppearanceStyleable.SHAPE_APPEARANCE);

    try {
      // A family falls back from the per-corner value to the shared family, then to 0.
      int defaultCornerFamily = a.getInt(ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_FAMILY, 0);
      int topLeftCornerFamily =
          a.getInt(ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_FAMILY_TOP_LEFT, defaultCornerFamily);
      int topRightCornerFamily =
          a.getInt(ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_FAMILY_TOP_RIGHT, defaultCornerFamily);
      int bottomRightCornerFamily =
          a.getInt(ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_FAMILY_BOTTOM_RIGHT, defaultCornerFamily);
      int bottomLeftCornerFamily =
          a.getInt(ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_FAMILY_BOTTOM_LEFT, defaultCornerFamily);

      // Sizes fall back the same way: per-corner, then the shared size, then defaultCornerSize.
      // For example, a shared 8dp with a top-left of 50% gives RelativeCornerSize(0.5) top-left
      // and 8dp in pixels on the other three corners.
      RectMeasurer cornerSize = readCornerSize(a, ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_SIZE, defaultCornerSize);
      RectMeasurer topLeftCornerSize = readCornerSize(a, ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_SIZE_TOP_LEFT, cornerSize);

      RectMeasurer topRightCornerSize =
          readCornerSize(a, ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_SIZE_TOP_RIGHT, cornerSize);

      RectMeasurer bottomRightCornerSize =
          readCornerSize(a, ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_SIZE_BOTTOM_RIGHT, cornerSize);

      RectMeasurer bottomLeftCornerSize =
          readCornerSize(a, ShapeAppearanceStyleable.SHAPE_APPEARANCE_CORNER_SIZE_BOTTOM_LEFT, cornerSize);

      // Each corner setter applies the size after the family treatment, so the sizes read here
      // override any size the new treatment carries.
      return new Builder()
          .setTopLeftCorner(topLeftCornerFamily, topLeftCornerSize)
          .setTopRightCorner(topRightCornerFamily, topRightCornerSize)
          .setBottomRightCorner(bottomRightCornerFamily, bottomRightCornerSize)
          .setBottomLeftCorner(bottomLeftCornerFamily, bottomLeftCornerSize);
    } finally {
      // Recycled in finally, so the array is released even when a read throws.
      a.recycle();
    }
  }

  /**
   * Create a new Builder for the ShapeAppearanceModel from the given attributes.
   *
   * @param context the context to get styling values when constructing the Builder
   * @param attrs the attribute set to get the shape appearance styles from
   * @param defStyleAttr the style attribute to get parent styles from
   * @param defStyleRes default style to apply to attributes
   */
  public static Builder builderFromAttributes(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
  }

  public static Builder builderFromAttributesWithDefault(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      int defaultCornerSize) {
    return builderFromAttributesWithCornerSize(
        context, attrs, defStyleAttr, defStyleRes, new AbsoluteCornerSize(defaultCornerSize));
  }

  public static Builder builderFromAttributesWithCornerSize(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      RectMeasurer defaultCornerSize) {

    // Only the two style resource IDs are read here, and the array is recycled before the style
    // itself is read. A missing attribute yields 0, which skips the overlay step.
    TypedArray a = context.obtainStyledAttributes(attrs, ShapeAppearanceStyleable.MATERIAL_SHAPE, defStyleAttr, defStyleRes);

    int shapeAppearanceResId = a.getResourceId(ShapeAppearanceStyleable.MATERIAL_SHAPE_APPEARANCE, 0);
    int shapeAppearanceOverlayResId = a.getResourceId(ShapeAppearanceStyleable.MATERIAL_SHAPE_APPEARANCE_OVERLAY, 0);

    a.recycle();

    return builderFromStyleWithCornerSize(
        context,
        shapeAppearanceResId,
        shapeAppearanceOverlayResId,
        defaultCornerSize);
  }

  /** Return a new Builder instance based on the current ShapeAppearanceModel. */
  public Builder toBuilder() {
    return new Builder(this);
  }

  /**
   * Returns a copy of this ShapeAppearanceModel whose corner sizes are the results of applying the
   * given CornerSizeOperator to the current ones.
   */
  public ShapeAppearanceModel transform(CornerSizeOperator operator) {
    // Treatments and edges carry over unchanged; only the four sizes pass through the operator.
    Builder builder = toBuilder();
    // The size setters are called directly instead of the corner setters, so no treatment size can
    // override the operator's results.
    builder.setTopLeftCornerSize(operator.apply(getTopLeftCornerSize()));
    builder.setTopRightCornerSize(operator.apply(getTopRightCornerSize()));
    builder.setBottomLeftCornerSize(operator.apply(getBottomLeftCornerSize()));
    builder.setBottomRightCornerSize(operator.apply(getBottomRightCornerSize()));
    return builder.build();
  }

  /** An operator used to transform the existing corner size of a ShapeAppearanceModel. */
  public interface CornerSizeOperator {

    /**
     * The transformation function to apply to the passed-in {@link RectMeasurer}, returns a new one
     * with the transformation applied.
     */
    RectMeasurer apply(RectMeasurer cornerSize);
  }

  /** Returns the top left corner size. */
  public RectMeasurer getTopLeftCornerSize() {
    return topLeftCornerSize;
  }

  /** Returns the top right corner size. */
  public RectMeasurer getTopRightCornerSize() {
    return topRightCornerSize;
  }

  /** Returns the bottom left corner size. */
  public RectMeasurer getBottomLeftCornerSize() {
    return bottomLeftCornerSize;
  }

  /** Returns the bottom right corner size. */
  public RectMeasurer getBottomRightCornerSize() {
    return bottomRightCornerSize;
  }

  /** Returns the top left {@link BackgroundRenderer}. */
  public BackgroundRenderer getTopLeftCorner() {
    return topLeftCorner;
  }

  /** Returns the top right {@link BackgroundRenderer}. */
  public BackgroundRenderer getTopRightCorner() {
    return topRightCorner;
  }

  /** Returns the bottom left {@link BackgroundRenderer}. */
  public BackgroundRenderer getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  /** Returns the bottom right {@link BackgroundRenderer}. */
  public BackgroundRenderer getBottomRightCorner() {
    return bottomRightCorner;
  }

  /** Returns the left {@link EdgeTreatment}. */
  public EdgeTreatment getLeftEdge() {
    return leftEdge;
  }

  /** Returns the top {@link EdgeTreatment}. */
  public EdgeTreatment getTopEdge() {
    return topEdge;
  }

  /** Returns the right {@link EdgeTreatment}. */
  public EdgeTreatment getRightEdge() {
    return rightEdge;
  }

  /** Returns the bottom {@link EdgeTreatment}. */
  public EdgeTreatment getBottomEdge() {
    return bottomEdge;
  }

  /**
   * Construct a new ShapeAppearanceModel with the given uniform corner radius. The radius will be
   * specified in pixels in the new shape.
   *
   * @param cornerRadius the uniform radius for all four corners in pixels
   */
  public ShapeAppearanceModel withUniformCornerRadius(float cornerRadius) {
    ShapeAppearanceModel.Builder builder = toBuilder();
    // Only the sizes change. A rounded or cut treatment keeps its own stored size even when that
    // differs from the new one.
    builder.setAllCornerSizes(cornerRadius);
    return builder.build();
  }

  /** Construct a new ShapeAppearanceModel with corners specified by the given uniform size. */
  public ShapeAppearanceModel withUniformCornerSize(RectMeasurer cornerSize) {
    ShapeAppearanceModel.Builder builder = toBuilder();
    builder.setAllCornerSizes(cornerSize);
    return builder.build();
  }

  /**
   * Reads the corner size at the given index as a {@link RectMeasurer}. Dimensions become absolute
   * sizes, fractions become relative sizes, anything else yields the given default.
   */
  public static RectMeasurer readCornerSize(
      TypedArray a, int index, RectMeasurer defaultSize) {
    // peekValue gives null when the attribute is absent, and then the default is used.
    TypedValue value = a.peekValue(index);
    if (value == null) {
      return defaultSize;
    }
    if (value.type == TypedValue.TYPE_DIMENSION) {
      // Converted to whole pixels with the current display metrics. The platform rounds, and any
      // non-zero dimension becomes at least one pixel.
      return new AbsoluteCornerSize(TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
    } else if (value.type == TypedValue.TYPE_FRACTION) {
      // Base and parent base are both 1, so "50%" and "50%p" both become 0.5.
      return new RelativeCornerSize(value.getFraction(1.0F, 1.0F));
    }

    // Any other value type, such as a plain number or a string, falls back to the default.
    return defaultSize;
  }

  /**
   * Returns whether the shape is a plain rounded rectangle. This is true if all of the following
   * hold:
   *
   * <ul>
   *   <li>All four edges are plain {@link EdgeTreatment} instances.
   *   <li>The corner sizes measured against the bounds are equal.
   *   <li>All four corners are {@link RoundedCornerTreatment} instances.
   * </ul>
   *
   * @param bounds The bounds of the shape to check the corner equality against.
   * @return True if the shape is a rounded rect with a uniform corner size, false otherwise.
   */
  public boolean isRoundRect(RectF bounds) {
    // This is an exact class match, so any subclass of EdgeTreatment makes the result false.
    boolean areEdgesCompatible = leftEdge.getClass().equals(EdgeTreatment.class)
        && rightEdge.getClass().equals(EdgeTreatment.class)
        && topEdge.getClass().equals(EdgeTreatment.class)
        && bottomEdge.getClass().equals(EdgeTreatment.class);
    // Sizes are compared after measuring against the bounds, so different RectMeasurer types can
    // still match for a given rect. The comparison is exact float equality.
    float cornerSize = topLeftCornerSize.measure(bounds);
    boolean areCornerSizesCompatible =
        topRightCornerSize.measure(bounds) == cornerSize
            && bottomLeftCornerSize.measure(bounds) == cornerSize
            && bottomRightCornerSize.measure(bounds) == cornerSize;
    // Unlike the edge check, instanceof also accepts subclasses of RoundedCornerTreatment.
    boolean areCornerTreatmentsCompatible =
        topRightCorner instanceof RoundedCornerTreatment
            && topLeftCorner instanceof RoundedCornerTreatment
            && bottomRightCorner instanceof RoundedCornerTreatment
            && bottomLeftCorner instanceof RoundedCornerTreatment;
    return areEdgesCompatible && areCornerSizesCompatible && areCornerTreatmentsCompatible;
  }
}
