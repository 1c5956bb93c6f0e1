/*
 * Abstract base for a vaccination record layout. It exposes twenty-three views (five images and
 * eighteen text views) and a CovidVaccineData variable. The constructor stores each view under the
 * field of the same name. The data field is not set there; setVaccineData is left for a concrete
 * subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineData;

public abstract class VaccineBinding extends ViewDataBinding {
    public final TextView addressText;
    public final TextView batchLabel;
    public final TextView boosterDate;
    public final TextView centerName;
    public final ImageView checkIcon;
    public final TextView dateLabel;
    public final TextView doseLabel;
    public final TextView dueDate;
    public final TextView firstDoseDate;
    public final ImageView icon;
    public final TextView idText;
    public final ImageView logo;
    public final TextView manufacturer;
    public final TextView nameLabel;
    public final TextView notesText;
    public final TextView phoneText;
    public final TextView placeLabel;
    public final TextView remarksText;
    public final TextView secondDoseDate;
    public final ImageView shieldIcon;
    public final ImageView statusIcon;
    public final TextView statusText;
    public final TextView title;
    /**
     * Not final and not assigned in this class, so it stays null until a subclass writes it.
     */
    protected CovidVaccineData vaccineData;
    /**
     * The argument order differs from the field declarations. When adding a view, keep each
     * argument matched to its assignment by name, not by position.
     */
    protected VaccineBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView logo, TextView title, ImageView statusIcon, ImageView shieldIcon, TextView doseLabel, TextView dateLabel, TextView placeLabel, ImageView checkIcon, TextView nameLabel, TextView batchLabel, TextView dueDate, TextView manufacturer, TextView centerName, TextView addressText, TextView phoneText, TextView firstDoseDate, TextView secondDoseDate, TextView boosterDate, TextView statusText, TextView notesText, TextView idText, TextView remarksText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.batchLabel = batchLabel;
        this.boosterDate = boosterDate;
        this.centerName = centerName;
        this.checkIcon = checkIcon;
        this.dateLabel = dateLabel;
        this.doseLabel = doseLabel;
        this.dueDate = dueDate;
        this.firstDoseDate = firstDoseDate;
        this.icon = icon;
        this.idText = idText;
        this.logo = logo;
        this.manufacturer = manufacturer;
        this.nameLabel = nameLabel;
        this.notesText = notesText;
        this.phoneText = phoneText;
        this.placeLabel = placeLabel;
        this.remarksText = remarksText;
        this.secondDoseDate = secondDoseDate;
        this.shieldIcon = shieldIcon;
        this.statusIcon = statusIcon;
        this.statusText = statusText;
        this.title = title;
    }

    /**
     * Abstract, so only a subclass defines how a record reaches the views.
     */
    public abstract void setVaccineData(CovidVaccineData vaccineData);
}
