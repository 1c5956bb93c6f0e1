/*
 * Builds styled text from HTML for labelled fields. It picks the Html.fromHtml overload that the
 * running SDK supports.
 */
package app.common;

import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

public abstract class HtmlUtils {

    static String unitLabel = "<b>Unit: </b>";
    static String rangeLabel = "<b>Range: </b>";
    static String dayTimeLabel = "<b>Day Time: </b>";

    public static Spanned toDayTimeHtml(String dayTime) {

        // Null or empty input gives empty styled text rather than a label with nothing after it.
        if (dayTime == null || dayTime.isEmpty()) {
            dayTime = "";
        } else dayTime = dayTimeLabel + " " + dayTime;

        return HtmlUtils.fromHtml(dayTime);
    }

    public static Spanned toRangeHtml(String range) {

        if (range == null || range.isEmpty()) {
            range = "";
        } else range = rangeLabel + " " + range;

        return HtmlUtils.fromHtml(range);
    }

    public static Spanned toUnitHtml(String unit) {

        // Unlike the day-time and range helpers, this one always shows its label, with N/A in
        // place of missing input.
        if (unit == null || unit.isEmpty()) {
            unit = "N/A";
        }

        return HtmlUtils.fromHtml(unitLabel + " " + unit);
    }

    public static Spanned fromHtml(String html) {

        // The overload that takes flags exists only from API 24 (N). Legacy mode keeps the older
        // spacing between block elements.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    public static SpannableString underline(String text) {

        SpannableString content = new SpannableString(text);
        // The span covers every character, from index 0 to the text's length.
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);

        return content;
    }
}
