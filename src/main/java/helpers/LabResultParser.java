/*
 * Turns lab form text labels into fixed integer indexes, with one static method per field. Each
 * method compares the whole string case-insensitively against its own list, in order. Null, the
 * placeholder label and any unknown text all return 0, so a result of 0 cannot tell these apart.
 * The same label can map to different numbers in different methods.
 */
package helpers;

/**
 * Abstract only to block instances; every member is static.
 */
public abstract class LabResultParser {

    /**
     * Maps clear 1, turbid 2, cloudy 3, hazy 4 and deep hazy 5. Example: "DEEP HAZY" gives 5, but
     * "deep  hazy" with two spaces gives 0.
     */
    public static int parseAppearance(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select")) {
                return 0;
            } else if (value.equalsIgnoreCase("clear")) {
                return 1;
            } else if (value.equalsIgnoreCase("turbid")) {
                return 2;
            } else if (value.equalsIgnoreCase("cloudy")) {
                return 3;
            } else if (value.equalsIgnoreCase("hazy")) {
                return 4;
            } else if (value.equalsIgnoreCase("deep hazy")) {
                return 5;
            }
        }

        return 0;
    }

    /**
     * Labels must match as written, including the "nill" spelling and the parentheses. Example:
     * "(++)" gives 4 but "++" gives 0. "ModerateValue" gives 6, "Scanty" 7 and "plenty" 8.
     */
    public static int parseSedimentLevel(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select")) {
                return 0;
            } else if (value.equalsIgnoreCase("nill")) {
                return 1;
            } else if (value.equalsIgnoreCase("trace")) {
                return 2;
            } else if (value.equalsIgnoreCase("(+)")) {
                return 3;
            } else if (value.equalsIgnoreCase("(++)")) {
                return 4;
            } else if (value.equalsIgnoreCase("(+++)")) {
                return 5;
            } else if (value.equalsIgnoreCase("ModerateValue")) {
                return 6;
            } else if (value.equalsIgnoreCase("Scanty")) {
                return 7;
            } else if (value.equalsIgnoreCase("plenty")) {
                return 8;
            }
        }

        return 0;
    }

    /**
     * Whole-string matching keeps similar labels apart. "yellow" gives 5, "dark yellow" 7,
     * "transparent" 6 and "transparent yellow" 10. Indexes run from 1 to 10 after the 0
     * placeholder.
     */
    public static int parseUrineColor(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select")) {
                return 0;
            } else if (value.equalsIgnoreCase("straw")) {
                return 1;
            } else if (value.equalsIgnoreCase("brown")) {
                return 2;
            } else if (value.equalsIgnoreCase("orange")) {
                return 3;
            } else if (value.equalsIgnoreCase("purple")) {
                return 4;
            } else if (value.equalsIgnoreCase("yellow")) {
                return 5;
            } else if (value.equalsIgnoreCase("transparent")) {
                return 6;
            } else if (value.equalsIgnoreCase("dark yellow")) {
                return 7;
            } else if (value.equalsIgnoreCase("blue or green")) {
                return 8;
            } else if (value.equalsIgnoreCase("amber of honey")) {
                return 9;
            } else if (value.equalsIgnoreCase("transparent yellow")) {
                return 10;
            }
        }

        return 0;
    }

    /**
     * Shares the first six labels with parseSedimentLevel, but "plenty" gives 6 here instead of 8,
     * since this list has no moderate or scanty entries.
     */
    public static int parseDipstickLevel(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select")) {
                return 0;
            } else if (value.equalsIgnoreCase("nill")) {
                return 1;
            } else if (value.equalsIgnoreCase("trace")) {
                return 2;
            } else if (value.equalsIgnoreCase("(+)")) {
                return 3;
            } else if (value.equalsIgnoreCase("(++)")) {
                return 4;
            } else if (value.equalsIgnoreCase("(+++)")) {
                return 5;
            } else if (value.equalsIgnoreCase("plenty")) {
                return 6;
            }
        }

        return 0;
    }

    /**
     * The placeholder here is "Select DayTime". A plain "Select" still yields 0 because it is
     * unknown. Meal labels run from 2 to 7 in before/after pairs.
     */
    public static int parseDayTime(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select DayTime")) {
                return 0;
            } else if (value.equalsIgnoreCase("Random")) {
                return 1;
            } else if (value.equalsIgnoreCase("Before Breakfast")) {
                return 2;
            } else if (value.equalsIgnoreCase("After Breakfast")) {
                return 3;
            } else if (value.equalsIgnoreCase("Before Lunch")) {
                return 4;
            } else if (value.equalsIgnoreCase("After Lunch")) {
                return 5;
            } else if (value.equalsIgnoreCase("Before Dinner")) {
                return 6;
            } else if (value.equalsIgnoreCase("After Dinner")) {
                return 7;
            }
        }

        return 0;
    }

    /**
     * "mmol/L" and unmatched input both give 0. "mg/dL" gives 1 and "percentage" gives 2.
     */
    public static int parseGlucoseUnit(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("mmol/L")) {
                return 0;
            } else if (value.equalsIgnoreCase("mg/dL")) {
                return 1;
            } else if (value.equalsIgnoreCase("percentage")) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Like parseGlucoseUnit without "percentage", which falls to 0 here.
     */
    public static int parseBasicGlucoseUnit(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("mmol/L")) {
                return 0;
            } else if (value.equalsIgnoreCase("mg/dL")) {
                return 1;
            }
        }

        return 0;
    }

    /**
     * "None" gives 0, "Taken" 1 and "Not taken" 2. Null or other text also gives 0.
     */
    public static int parseMedicationStatus(String value) {
        try {
            if (value != null) {
                if (value.equalsIgnoreCase("None")) {
                    return 0;
                } else if (value.equalsIgnoreCase("Taken")) {
                    return 1;
                } else if (value.equalsIgnoreCase("Not taken")) {
                    return 2;
                }
            }
        } catch (Exception se) {
        }

        return 0;
    }

    /**
     * "Glucose" gives 1 and "HbA1c" gives 2, matched without regard to case.
     */
    public static int parseTestType(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select Type")) {
                return 0;
            } else if (value.equalsIgnoreCase("Glucose")) {
                return 1;
            } else if (value.equalsIgnoreCase("HbA1c")) {
                return 2;
            }
        }

        return 0;
    }


    /**
     * Lowercase "select" still matches "Select" because the comparison ignores case.
     */
    public static int parseUrineReaction(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("select")) {
                return 0;
            } else if (value.equalsIgnoreCase("acidic")) {
                return 1;
            }else if (value.equalsIgnoreCase("alkaline")) {
                return 2;
            }
        }

        return 0;
    }

    /**
     * Only the ratios 1:40, 1:80, 1:160 and 1:640 are recognised, giving 1 to 4. Any other ratio
     * text gives 0.
     */
    public static int parseDilution(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("Select")) {
                return 0;
            } else if (value.equalsIgnoreCase("1:40")) {
                return 1;
            } else if (value.equalsIgnoreCase("1:80")) {
                return 2;
            } else if (value.equalsIgnoreCase("1:160")) {
                return 3;
            } else if (value.equalsIgnoreCase("1:640")) {
                return 4;
            }
        }

        return 0;
    }

}
