package androidx.slidingpanelayout;

public final class R {

    public static final class attr {
        public static final int alpha = 2130837546;
    }

    public static final class color {

        public static final int ripple_material_light = 2130968669;
        public static final int secondary_text_default_material_light = 2130968671;
    }

    public static final class id {
        public static final int icon = 2131165254;
        public static final int normal = 2131165269;
        public static final int title = 2131165310;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem;
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;

        static {
            int[] attrs = new int[3];
            attrs[0] = 16843173;
            attrs[1] = 16843551;
            attrs[2] = 2130837546;
            ColorStateListItem = attrs;
        }
    }
}
