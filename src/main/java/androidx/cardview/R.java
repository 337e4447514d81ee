package androidx.cardview;

/** Resource table for the cardview library. */
public final class R {
  private R() {}

  /** Attribute resources used by CardView. */
  public static final class attr {
    /** Background color for CardView. */
    public static final int cardBackgroundColor = 2130903132;

    /** Corner radius for CardView. */
    public static final int cardCornerRadius = 2130903133;

    /** Elevation for CardView. */
    public static final int cardElevation = 2130903134;

    /** Maximum Elevation for CardView. */
    public static final int cardMaxElevation = 2130903135;

    /** Whether CardView should prevent corners from overlapping. */
    public static final int cardPreventCornerOverlap = 2130903136;

    /** Whether CardView should add padding for compat shadows. */
    public static final int cardUseCompatPadding = 2130903137;

    /** Default CardView style. */
    public static final int cardViewStyle = 2130903138;

    /** Inner padding between the edges of the Card and children of the CardView. */
    public static final int contentPadding = 2130903201;

    /** Inner padding between the bottom edge of the Card and children of the CardView. */
    public static final int contentPaddingBottom = 2130903202;

    /** Inner padding between the left edge of the Card and children of the CardView. */
    public static final int contentPaddingLeft = 2130903203;

    /** Inner padding between the right edge of the Card and children of the CardView. */
    public static final int contentPaddingRight = 2130903204;

    /** Inner padding between the top edge of the Card and children of the CardView. */
    public static final int contentPaddingTop = 2130903205;

    private attr() {}
  }

  /** Color resources for default CardView implementation. */
  public static final class color {
    public static final int cardview_dark_background = 2131034150;

    public static final int cardview_light_background = 2131034151;

    public static final int cardview_shadow_end_color = 2131034152;

    public static final int cardview_shadow_start_color = 2131034153;

    private color() {}
  }

  /** Dimension resources for CardView. */
  public static final class dimen {
    /**
     * An inset to provide space for the drop shadows drawn by the platform (or compat-shadows) to
     * draw past the outer edge of the card.
     */
    public static final int cardview_compat_inset_shadow = 2131099726;

    /** The default elevation of the CardView. */
    public static final int cardview_default_elevation = 2131099727;

    /** The default radius of the CardView. */
    public static final int cardview_default_radius = 2131099728;

    private dimen() {}
  }

  /** Style resources for default CardView implementation. */
  public static final class style {
    public static final int Base_CardView = 2131755020;

    /** Default CardView style. */
    public static final int CardView = 2131755204;

    public static final int CardView_Dark = 2131755205;

    public static final int CardView_Light = 2131755206;

    private style() {}
  }

  /** Attributes for CardViews. */
  public static final class styleable {
    /**
     * Attributes that can be used with a CardView.
     *
     * @see #CardView_android_minWidth
     * @see #CardView_android_minHeight
     * @see #CardView_cardBackgroundColor
     * @see #CardView_cardCornerRadius
     * @see #CardView_cardElevation
     * @see #CardView_cardMaxElevation
     * @see #CardView_cardPreventCornerOverlap
     * @see #CardView_cardUseCompatPadding
     * @see #CardView_contentPadding
     * @see #CardView_contentPaddingBottom
     * @see #CardView_contentPaddingLeft
     * @see #CardView_contentPaddingRight
     * @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      16843071, 16843072, 2130903132, 2130903133,
      2130903134, 2130903135, 2130903136, 2130903137,
      2130903201, 2130903202, 2130903203, 2130903204,
      2130903205
    };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight} attribute's value can
     * be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth} attribute's value can
     * be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardBackgroundColor} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardCornerRadius} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardElevation} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_cardElevation = 4;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardMaxElevation} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardPreventCornerOverlap} attribute's value can be found in the
     * {@link #CardView} array.
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardUseCompatPadding} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPadding} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_contentPadding = 8;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingBottom} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingLeft} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingRight} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingTop} attribute's value can be found in the {@link
     * #CardView} array.
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
