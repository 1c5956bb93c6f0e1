/*
 * Lists question topics as tappable title rows. A tap records the row's position, stores the
 * topic's title and a flag in DaktarbhaiConstants, and calls the listener. Rows drawn at the
 * recorded position get a grey background.
 */
package torremex

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.model.ask_doctors_model.question.QuestionTopic
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants

class QuestionTopicAdapter(private val listener: OnTopicSelectedListener,
                                    mContext: Context, data: ArrayList<QuestionTopic>) : ArrayAdapter<QuestionTopic>(mContext, R.layout.row_add_post_item_buttons, data), View.OnClickListener {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val topic = getItem(position)
        val viewHolder: ViewHolder
        val view: View
        if (convertView == null) {
            viewHolder = ViewHolder()
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.row_add_post_item_buttons, parent, false)
            viewHolder.titleView = view.findViewById(R.id.post_add_item_name)
            view.tag = viewHolder
        } else {
            viewHolder = convertView.tag as ViewHolder
            view = convertView
        }
        // selectedPosition starts at -1, so no row is grey until a tap. After a tap on position 2,
        // that row turns grey the next time it is drawn, because onClick does not refresh the
        // list.
        if (position == selectedPosition) viewHolder.titleView.setBackgroundColor(Color.parseColor("#f5f5f5")) else viewHolder.titleView.setBackgroundColor(Color.parseColor("#ffffff"))
        viewHolder.titleView.text = topic!!.title
        viewHolder.titleView.setOnClickListener(this)
        // The position goes on the title view rather than the row, whose tag holds the ViewHolder,
        // and onClick reads it back from there.
        viewHolder.titleView.tag = position
        return view
    }

    override fun onClick(v: View) {
        val position = v.tag as Int
        val topic = getItem(position)
        selectedPosition = position
        when (v.id) {
            R.id.post_add_item_name -> {
                DaktarbhaiConstants.User_Ask_Doctors_topic_Store_Temporary = topic!!.title
                DaktarbhaiConstants.Transaction_MyQuestion_To_Select_Topic = true
                listener.onTopicSelected()
            }
        }
    }

    private class ViewHolder {
        lateinit var titleView : TextView
    }

    interface OnTopicSelectedListener {
        fun onTopicSelected()
    }

    companion object {
        /**
         * It lives in the companion object, so it is shared by every adapter instance, and a new
         * adapter highlights the last position tapped.
         */
        private var selectedPosition = -1
    }
}
