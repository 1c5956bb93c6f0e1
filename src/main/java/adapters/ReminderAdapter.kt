/*
 * Shows medicine reminders through ListAdapter. The owner passes in new lists, and DiffUtil works
 * out which rows to add, remove or rebind. Each bind sets the name and times and ties the row's
 * click to the reminder it currently shows.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder

/**
 * Rows of medicine reminders (name and times); a tap hands the reminder to onItemClick.
 */
class ReminderAdapter(
    private val context: Context,
    private val onItemClick: (MedicineReminder) -> Unit
) : ListAdapter<MedicineReminder, ReminderAdapter.ReminderViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_medicine_reminder, parent, false)
        return ReminderViewHolder(view)
    }

    override fun onBindViewHolder(holder: ReminderViewHolder, position: Int) {
        val reminder = getItem(position)
        holder.name.text = reminder.medicineName
        holder.time.text = reminder.timeFrequency
        // Captures the reminder bound now, so a recycled row reports its current item.
        holder.itemView.setOnClickListener { onItemClick(reminder) }
    }

    class ReminderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tvReminderMedicineName)
        val time: TextView = itemView.findViewById(R.id.tvReminderTime)
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<MedicineReminder>() {
            // Rows are matched across lists by medicineID, so a reminder with the same ID keeps
            // its row even if renamed.
            override fun areItemsTheSame(oldItem: MedicineReminder, newItem: MedicineReminder) =
                oldItem.medicineID == newItem.medicineID

            // A row rebinds when its name, time or enabled flag differs. A change to isEnable
            // alone also counts, though the row doesn't display it.
            override fun areContentsTheSame(oldItem: MedicineReminder, newItem: MedicineReminder) =
                oldItem.medicineName == newItem.medicineName && oldItem.timeFrequency == newItem.timeFrequency &&
                    oldItem.isEnable == newItem.isEnable
        }
    }
}
