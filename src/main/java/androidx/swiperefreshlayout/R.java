package androidx.swiperefreshlayout;

public final class R {
    public static final class attr {
        public static final int alpha = 0x7f02002a;
    }
    public static final class color {
        public static final int ripple_material_light = 0x7f04005d;
        public static final int secondary_text_default_material_light = 0x7f04005f;
    }
    public static final class id {
        public static final int icon = 0x7f070046;
        public static final int normal = 0x7f070055;
        public static final int title = 0x7f07007e;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {
                0x010101a5, 0x0101031f, 0x7f02002a
        };
        public static final int ColorStateListItem_alpha = 2;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
    }
}
