package app.payment.ui;

// Lookup table for the steps; an entry is left at 0 if its step field is missing.
public final class EnumOrdinalMap {

    /**
     * Slot i holds i + 1 for the first three steps.
     */
    public static final int[] ordinalMap = new int[AppConfig.Step.values().length];
    static {
        int[] map = ordinalMap;
        // Needs at least three Step values; a shorter array throws during class init, since only
        // NoSuchFieldError is caught.
        try { int first = AppConfig.Step.FIRST.ordinal(); map[0] = 1; } catch (NoSuchFieldError ignored) {  }
        try { int second = AppConfig.Step.SECOND.ordinal(); map[1] = 2; } catch (NoSuchFieldError ignored) {  }
        try { int third = AppConfig.Step.THIRD.ordinal(); map[2] = 3; } catch (NoSuchFieldError ignored) {  }
    }
}
