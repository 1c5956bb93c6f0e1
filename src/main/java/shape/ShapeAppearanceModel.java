/*
 * Describes a rectangle's look as four corner treatments, four corner sizes and four edge
 * treatments, built and copied through ShapeAppearanceBuilder. Builders start empty, from a theme
 * style and overlay, or from view attributes that name such a style. The style path reads
 * per-corner family and size attributes, each falling back to a shared value. Models change only
 * by copying them into a builder with toBuilder, setting values and calling build, so
 * withCornerSize and transformCornerSizes return new models. isRectilinear checks whether the
 * shape is uniformly rounded with plain edges.
 */
package shape;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;

import attrs.R;

/** Defines the shape of rectangular corners with 4 {@link CornerSize} values. */
public class ShapeAppearanceModel {
  /**
   * A relative corner size with fraction 0.5, kept as a shared constant.
   */
  public static final CornerSize HALF_CORNER_SIZE = new RelativeCornerSize(0.5f);

  /**
   * Package-visible so ShapeAppearanceBuilder can copy them directly. The model has no setters, so
   * these change only through code in this package.
   */
  CornerTreatment topLeftCorner;
  CornerTreatment topRightCorner;
  CornerTreatment bottomRightCorner;
  CornerTreatment bottomLeftCorner;
  CornerSize topLeftCornerSize;
  CornerSize topRightCornerSize;
  CornerSize bottomRightCornerSize;
  CornerSize bottomLeftCornerSize;
  EdgeTreatment topEdge;
  EdgeTreatment rightEdge;
  EdgeTreatment bottomEdge;
  EdgeTreatment leftEdge;

  /**
   * The default model has the TreatmentFactory default treatment at every corner and edge, and a
   * fixed size of 0 at every corner.
   */
  public ShapeAppearanceModel() {
    topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
    topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
    bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
    bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();

    topLeftCornerSize = new FixedCornerSize(0);
    topRightCornerSize = new FixedCornerSize(0);
    bottomRightCornerSize = new FixedCornerSize(0);
    bottomLeftCornerSize = new FixedCornerSize(0);

    topEdge = TreatmentFactory.createDefaultEdgeTreatment();
    rightEdge = TreatmentFactory.createDefaultEdgeTreatment();
    bottomEdge = TreatmentFactory.createDefaultEdgeTreatment();
    leftEdge = TreatmentFactory.createDefaultEdgeTreatment();
  }

  /**
   * Copies the builder's references, so treatment and size objects are shared between the builder
   * and each model it builds.
   */
  private ShapeAppearanceModel(final ShapeAppearanceBuilder builder) {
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

  public static ShapeAppearanceBuilder builder() {
    return new ShapeAppearanceBuilder();
  }

  /**
   * Any corner size the style leaves unset becomes a fixed size of 0.
   */
  public static ShapeAppearanceBuilder builderFromStyle(Context context, int shapeTheme, int overlay) {
    return builderFromStyleWithDefault(context, shapeTheme, overlay, 0);
  }
  private static ShapeAppearanceBuilder builderFromStyleWithDefault(Context context, int shapeTheme, int overlay, int defaultCornerSize){
    return builderFromStyleResources(context, shapeTheme, overlay, new FixedCornerSize(defaultCornerSize));
  }

  /**
   * Wrapping the shape style first and the overlay second lets overlay attributes override the
   * style's. An overlay id of 0 is skipped.
   */
  private static ShapeAppearanceBuilder builderFromStyleResources(Context context, int shapeTheme, int overlay, final CornerSize defaultCornerSize){
    context = new ContextThemeWrapper(context, shapeTheme);
    if (overlay != 0){
      context = new ContextThemeWrapper(context, overlay);
    }

    TypedArray a = context.obtainStyledAttributes(R.styleable.ShapeAppearance);
    try {
      // Families cascade: each corner uses its own attribute if set, else cornerFamily, else 0.
      int cornerFamily = a.getInt(R.styleable.ShapeAppearance_cornerFamily, 0) ;
      int cornerFamilyTopLeft = a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopLeft, cornerFamily);
      int cornerFamilyTopRight = a.getInt(R.styleable.ShapeAppearance_cornerFamilyTopRight, cornerFamily);
      int cornerFamilyBottomRight = a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomRight, cornerFamily);
      int cornerFamilyBottomLeft = a.getInt(R.styleable.ShapeAppearance_cornerFamilyBottomLeft, cornerFamily);
      // Sizes cascade the same way: the per-corner size, else cornerSize, else the caller's
      // default. For example, if only cornerSize is set to 8dp, all four corners get that 8dp
      // value in pixels.
      CornerSize cornerSize = ShapeAppearanceModel.readCornerSize(a, R.styleable.ShapeAppearance_cornerSize, defaultCornerSize);
      CornerSize cornerSizeTopLeft = ShapeAppearanceModel.readCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopLeft, cornerSize);
      CornerSize cornerSizeTopRight = ShapeAppearanceModel.readCornerSize(a, R.styleable.ShapeAppearance_cornerSizeTopRight, cornerSize);
      CornerSize cornerSizeBottomRight =
              ShapeAppearanceModel.readCornerSize(
                      a, R.styleable.ShapeAppearance_cornerSizeBottomRight, cornerSize);
      CornerSize cornerSizeBottomLeft =
              ShapeAppearanceModel.readCornerSize(
                      a, R.styleable.ShapeAppearance_cornerSizeBottomLeft, cornerSize);
      // Each two-argument setter installs the family's treatment first and the size second, so the
      // size read here replaces any size copied from the treatment.
      return new ShapeAppearanceModel.ShapeAppearanceBuilder()
              .setTopLeftCorner(cornerFamilyTopLeft, cornerSizeTopLeft)
              .setTopRightCorner(cornerFamilyTopRight, cornerSizeTopRight)
              .setBottomRightCorner(cornerFamilyBottomRight, cornerSizeBottomRight)
              .setBottomLeftCorner(cornerFamilyBottomLeft, cornerSizeBottomLeft);
    } finally {
      // Runs after the return value is built and also when reading throws, so the TypedArray is
      // recycled on every path.
      a.recycle();
    }
  }

  public static ShapeAppearanceBuilder builderFromAttributes(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    return builderFromAttributesWithDefault(context, attrs, defStyleAttr, defStyleRes, 0);
  }

  public static ShapeAppearanceBuilder builderFromAttributesWithDefault(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int defaultCornerSize) {
    return builderFromAttributesResources(
            context, attrs, defStyleAttr, defStyleRes, new FixedCornerSize(defaultCornerSize));
  }

  public static ShapeAppearanceBuilder builderFromAttributesResources(
          Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, CornerSize defaultCornerSize) {
    // Resolves the shapeAppearance and shapeAppearanceOverlay style ids from the attribute set,
    // the default style attribute and the default style resource. A missing id reads as 0.
    TypedArray a =
            context.obtainStyledAttributes(attrs, R.styleable.MaterialShape, defStyleAttr, defStyleRes);
    int mainShapeTheme = a.getResourceId(R.styleable.MaterialShape_shapeAppearance, 0);
    int mainShapeOverlay = a.getResourceId(R.styleable.MaterialShape_shapeAppearanceOverlay, 0);
    // Recycled before the second lookup, which gets its own TypedArray from the themed context.
    a.recycle();

    return builderFromStyleResources(context, mainShapeTheme, mainShapeOverlay, defaultCornerSize);
  }

  /**
   * Returns defaultValue when the attribute is absent, or when it is neither a dimension nor a
   * fraction. A dimension becomes a FixedCornerSize in whole pixels for the current display. A
   * fraction becomes a RelativeCornerSize with base 1, so 50% gives 0.5.
   */
  private static CornerSize readCornerSize(TypedArray a, int index, CornerSize defaultValue) {
    TypedValue value = a.peekValue(index);
    if (value == null) {
      return defaultValue;
    }

    if (value.type == TypedValue.TYPE_DIMENSION) {
      return new FixedCornerSize(
              TypedValue.complexToDimensionPixelSize(value.data, a.getResources().getDisplayMetrics()));
    } else if (value.type == TypedValue.TYPE_FRACTION) {
      return new RelativeCornerSize(value.getFraction(1.0f, 1.0f));
    }

    return defaultValue;
  }

  public EdgeTreatment getBottomEdge() {
    return bottomEdge;
  }

  public CornerTreatment getBottomLeftCorner() {
    return bottomLeftCorner;
  }

  public CornerSize getBottomLeftCornerSize() {
    return bottomLeftCornerSize;
  }

  public CornerTreatment getBottomRightCorner() {
    return bottomRightCorner;
  }

  public CornerSize getBottomRightCornerSize() {
    return bottomRightCornerSize;
  }

  public EdgeTreatment getLeftEdge() {
    return leftEdge;
  }

  public EdgeTreatment getRightEdge() {
    return rightEdge;
  }

  public EdgeTreatment getTopEdge() {
    return topEdge;
  }

  public CornerTreatment getTopLeftCorner() {
    return topLeftCorner;
  }

  public CornerSize getTopLeftCornerSize() {
    return topLeftCornerSize;
  }

  public CornerTreatment getTopRightCorner() {
    return topRightCorner;
  }

  public CornerSize getTopRightCornerSize() {
    return topRightCornerSize;
  }

  /**
   * Returns true only when all three checks hold. Each edge must be exactly of class
   * EdgeTreatment, since a subclass fails the getClass test. All four sizes must resolve to the
   * same value for these bounds, and every corner must be a RoundedCornerTreatment. Sizes are
   * compared with ==, so 4.0 and 4.0001 count as different.
   */
  public boolean isRectilinear(RectF bounds) {
    boolean hasCutEdges =
            leftEdge.getClass().equals(EdgeTreatment.class)
                    && rightEdge.getClass().equals(EdgeTreatment.class)
                    && topEdge.getClass().equals(EdgeTreatment.class)
                    && bottomEdge.getClass().equals(EdgeTreatment.class);

    float topLeftCornerResolvedSize = topLeftCornerSize.getCornerSize(bounds);
    boolean hasConstantCornerSize =
            topRightCornerSize.getCornerSize(bounds) == topLeftCornerResolvedSize
                    && bottomLeftCornerSize.getCornerSize(bounds) == topLeftCornerResolvedSize
                    && bottomRightCornerSize.getCornerSize(bounds) == topLeftCornerResolvedSize;
    boolean hasRoundedCorners =
            topLeftCorner instanceof RoundedCornerTreatment
                    && topRightCorner instanceof RoundedCornerTreatment
                    && bottomRightCorner instanceof RoundedCornerTreatment
                    && bottomLeftCorner instanceof RoundedCornerTreatment;
    return hasCutEdges && hasConstantCornerSize && hasRoundedCorners;
  }

  public ShapeAppearanceBuilder toBuilder() {
    return new ShapeAppearanceBuilder(this);
  }

  /**
   * Returns a new model with all four sizes fixed at cornerSize, carrying over this model's corner
   * and edge treatments.
   */
  public ShapeAppearanceModel withCornerSize(float cornerSize) {
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  public ShapeAppearanceModel withCornerSize(CornerSize cornerSize) {
    return toBuilder().setAllCornerSizes(cornerSize).build();
  }

  /**
   * Each corner's current size passes through the modifier once. Treatments and edges are kept,
   * and this model is not changed.
   */
  public ShapeAppearanceModel transformCornerSizes(CornerSizeModifier cornerSizeModifier) {
    return toBuilder()
            .setTopLeftCornerSize(cornerSizeModifier.apply(getTopLeftCornerSize()))
            .setTopRightCornerSize(cornerSizeModifier.apply(getTopRightCornerSize()))
            .setBottomLeftCornerSize(cornerSizeModifier.apply(getBottomLeftCornerSize()))
            .setBottomRightCornerSize(cornerSizeModifier.apply(getBottomRightCornerSize()))
            .build();
  }

  /**
   * Maps one CornerSize to another; transformCornerSizes calls it for each corner in turn.
   */
  public interface CornerSizeModifier {

    CornerSize apply(CornerSize cornerSize);
  }

  /**
   * A mutable holder for all twelve shape values. Each setter returns this for chaining, and build
   * copies the current values into a new model, so one builder can produce several models.
   */
  public static final class ShapeAppearanceBuilder {
    /**
     * These start from the same kinds of defaults as the no-argument model constructor: factory
     * default treatments and fixed sizes of 0.
     */
    @NonNull private CornerTreatment topLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
    @NonNull private CornerTreatment topRightCorner = TreatmentFactory.createDefaultCornerTreatment();
    @NonNull private CornerTreatment bottomRightCorner = TreatmentFactory.createDefaultCornerTreatment();
    @NonNull private CornerTreatment bottomLeftCorner = TreatmentFactory.createDefaultCornerTreatment();
    @NonNull private CornerSize topLeftCornerSize = new FixedCornerSize(0);
    @NonNull private CornerSize topRightCornerSize = new FixedCornerSize(0);
    @NonNull private CornerSize bottomRightCornerSize = new FixedCornerSize(0);
    @NonNull private CornerSize bottomLeftCornerSize = new FixedCornerSize(0);
    @NonNull private EdgeTreatment topEdge = TreatmentFactory.createDefaultEdgeTreatment();
    @NonNull private EdgeTreatment rightEdge = TreatmentFactory.createDefaultEdgeTreatment();
    @NonNull private EdgeTreatment bottomEdge = TreatmentFactory.createDefaultEdgeTreatment();
    @NonNull private EdgeTreatment leftEdge = TreatmentFactory.createDefaultEdgeTreatment();

    public ShapeAppearanceBuilder() {
    }

    /**
     * Copies references from source, so the builder starts with exactly that model's treatments,
     * sizes and edges.
     */
    public ShapeAppearanceBuilder(ShapeAppearanceModel source) {
      topLeftCorner = source.topLeftCorner;
      topRightCorner = source.topRightCorner;
      bottomRightCorner = source.bottomRightCorner;
      bottomLeftCorner = source.bottomLeftCorner;
      topLeftCornerSize = source.topLeftCornerSize;
      topRightCornerSize = source.topRightCornerSize;
      bottomRightCornerSize = source.bottomRightCornerSize;
      bottomLeftCornerSize = source.bottomLeftCornerSize;
      topEdge = source.topEdge;
      rightEdge = source.rightEdge;
      bottomEdge = source.bottomEdge;
      leftEdge = source.leftEdge;
    }

    /**
     * Sets the treatment for the family, which may set a size taken from that treatment, then
     * replaces it with the given size, so the argument always wins.
     */
    @NonNull
    public ShapeAppearanceBuilder setTopLeftCorner(int cornerFamily, @NonNull CornerSize topLeftCornerSize)  {
      return setTopLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
              .setTopLeftCornerSize(topLeftCornerSize);
    }

    /**
     * When the treatment is rounded or cut, its radius or size is stored as a fixed
     * topLeftCornerSize. For any other treatment the current size is kept.
     */
    @NonNull
    public ShapeAppearanceBuilder setTopLeftCorner(@NonNull CornerTreatment topLeft) {
      topLeftCorner = topLeft;
      float cornerSize = getTreatmentSize(topLeftCorner);
      if (cornerSize != -1) {
        setTopLeftCornerSize(cornerSize);
      }
      return this;
    }

    /**
     * -1 marks a treatment with no size to copy, and callers compare against it before changing a
     * corner size. A rounded or cut treatment whose own value is -1 is therefore also treated as
     * having none.
     */
    @NonNull
    private static float getTreatmentSize(@NonNull CornerTreatment treatment) {
      if (treatment instanceof RoundedCornerTreatment) {
        return ((RoundedCornerTreatment) treatment).radius;
      } else if (treatment instanceof CutCornerTreatment) {
        return ((CutCornerTreatment) treatment).size;
      }
      return -1;
    }

    /**
     * Wraps the raw value in a new FixedCornerSize. The CornerSize overload below stores the given
     * object as is.
     */
    @NonNull
    public ShapeAppearanceBuilder setTopLeftCornerSize(float topLeft) {
      topLeftCornerSize = new FixedCornerSize(topLeft);
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setTopLeftCornerSize(@NonNull CornerSize topLeft) {
      topLeftCornerSize = topLeft;
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setTopRightCorner(
            int cornerFamily, @NonNull CornerSize topRightCornerSize) {
      return setTopRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
              .setTopRightCornerSize(topRightCornerSize);
    }

    /**
     * Follows the same rule as setTopLeftCorner: a rounded or cut treatment's value replaces
     * bottomRightCornerSize.
     */
    @NonNull
    public ShapeAppearanceBuilder setBottomRightCorner(@NonNull CornerTreatment bottomRight) {
      bottomRightCorner = bottomRight;
      float cornerSize = getTreatmentSize(bottomRightCorner);
      if (cornerSize != -1) {
        setBottomRightCornerSize(cornerSize);
      }
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setBottomRightCorner(
            int cornerFamily, @NonNull CornerSize bottomRightCornerSize) {
      return setBottomRightCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
              .setBottomRightCornerSize(bottomRightCornerSize);
    }

    @NonNull
    public ShapeAppearanceBuilder setBottomRightCornerSize(float bottomRight) {
      bottomRightCornerSize = new FixedCornerSize(bottomRight);
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setBottomRightCornerSize(@NonNull CornerSize bottomRight) {
      bottomRightCornerSize = bottomRight;
      return this;
    }

    /**
     * Follows the same rule as setTopLeftCorner, applied to bottomLeftCornerSize.
     */
    @NonNull
    public ShapeAppearanceBuilder setBottomLeftCorner(@NonNull CornerTreatment bottomLeft) {
      bottomLeftCorner = bottomLeft;
      float cornerSize = getTreatmentSize(bottomLeftCorner);
      if (cornerSize != -1) {
        setBottomLeftCornerSize(cornerSize);
      }
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setBottomLeftCornerSize(float bottomLeft) {
      bottomLeftCornerSize = new FixedCornerSize(bottomLeft);
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setBottomLeftCornerSize(@NonNull CornerSize bottomLeft) {
      bottomLeftCornerSize = bottomLeft;
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setBottomLeftCorner(
            int cornerFamily, @NonNull CornerSize bottomLeftCornerSize) {
      return setBottomLeftCorner(TreatmentFactory.createCornerTreatment(cornerFamily))
              .setBottomLeftCornerSize(bottomLeftCornerSize);
    }

    @NonNull
    public ShapeAppearanceBuilder setTopRightCornerSize(float topRight) {
      topRightCornerSize = new FixedCornerSize(topRight);
      return this;
    }

    @NonNull
    public ShapeAppearanceBuilder setTopRightCornerSize(@NonNull CornerSize topRight) {
      topRightCornerSize = topRight;
      return this;
    }

    /**
     * Each per-corner setter creates its own FixedCornerSize, so the four corners get equal but
     * separate objects.
     */
    @NonNull
    public ShapeAppearanceBuilder setAllCornerSizes(float size) {
      return setTopLeftCornerSize(size)
              .setTopRightCornerSize(size)
              .setBottomRightCornerSize(size)
              .setBottomLeftCornerSize(size);
    }

    /**
     * Stores the same CornerSize object at all four corners, so the corners share one instance.
     */
    @NonNull
    public ShapeAppearanceBuilder setAllCornerSizes(@NonNull CornerSize size) {
      return setTopLeftCornerSize(size)
              .setTopRightCornerSize(size)
              .setBottomRightCornerSize(size)
              .setBottomLeftCornerSize(size);
    }

    /**
     * Follows the same rule as setTopLeftCorner, applied to topRightCornerSize.
     */
    @NonNull
    public ShapeAppearanceBuilder setTopRightCorner(@NonNull CornerTreatment topRight) {
      topRightCorner = topRight;
      float cornerSize = getTreatmentSize(topRightCorner);
      if (cornerSize != -1) {
        setTopRightCornerSize(cornerSize);
      }
      return this;
    }

    /**
     * Each call creates a new model from the current values. Later builder changes do not affect
     * models already built, though treatment and size objects stay shared.
     */
    @NonNull
    public ShapeAppearanceModel build() {
      return new ShapeAppearanceModel(this);
    }
  }
}
