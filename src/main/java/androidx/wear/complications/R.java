package androidx.wear.complications;

/**
 * Wrapper class for androidx/wear/complications resources lookup.
 */
@SuppressWarnings("unused")
public final class R {
    private R() {
    }

    /**
     * <p>Identifiers for each string resource.</p>
     */
    public static final class string {
        private string() {
        }

        public static int time_difference_short_days_and_hours = 2131951951;

        public static int time_difference_short_hours_and_minutes = 2131951952;

        public static int time_difference_now = 2131951950;
    }

    /**
     * <p>Identifiers for each plural resource.</p>
     */
    public static final class plurals {
        private plurals() {
        }

        public static int time_difference_short_days = 2131820545;

        public static int time_difference_short_hours = 2131820546;

        public static int time_difference_short_minutes = 2131820547;

        public static int time_difference_words_days = 2131820548;

        public static int time_difference_words_hours = 2131820549;

        public static int time_difference_words_minutes = 2131820550;
    }
}
