/*
 * Shows the notifications stored through NotificationDao in a RecyclerView and adds a toolbar
 * action that clears them. onViewCreated registers the menu, builds the adapter and then loads the
 * rows, in that order because loading hands the rows to the adapter. The mark-read action deletes
 * every row and reloads, which leaves nothing to show and switches to the empty view.
 */
package com.dornedex.daktarbhai.fragments.notification

import notification.NotificationAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.BindingComponent
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import app.reminder.dao.NotificationDao
import app.databinding.HomeScreenBinding
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationFragment : NotificationFragmentBase() {

    private lateinit var binding: HomeScreenBinding
    private var databindingcomponent: DataBindingComponent = BindingComponent()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_notification,
            container, false, databindingcomponent
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Clears the shared tab selection whenever this screen comes to the foreground.
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome = "";

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.lifecycleOwner = viewLifecycleOwner

        //Add Menu Items to Toolbar
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                when (menuItem.itemId) {
                    R.id.notification_mark_read -> {
                        markAllAsRead()
                        return true
                    }
                }
                // Items this fragment does not own are left for other handlers.
                return false
            }

            // Registered with viewLifecycleOwner at RESUMED, so the menu appears only while the
            // screen is resumed and is removed when the view is destroyed.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.notification_menu, menu)
            }

        }, viewLifecycleOwner, Lifecycle.State.RESUMED)



        // setUpRecyclerView must run first, because loadNotifications passes rows to the lateinit
        // adapter.
        setUpRecyclerView()
        loadNotifications()
    }

    private lateinit var notificationAdapter: NotificationAdapter

    @Inject
    lateinit var notificationDao: NotificationDao

    private fun markAllAsRead() {


        // The reload after deleteAll finds no rows, so showEmptyView hides the list and shows the
        // avatar.
        lifecycleScope.launch {
            notificationDao.deleteAll()
            loadNotifications()
        }
    }

    private fun loadNotifications() {

        // The query runs in the fragment's lifecycleScope, which can outlive the view; the inner
        // launch applies the result to the UI.
        lifecycleScope.launch {
            val items = notificationDao.getAllNotifications()
            // Runs in the view's scope, so nothing happens once the view is destroyed.
            viewLifecycleOwnerLiveData.value?.lifecycleScope?.launch {
                // An empty result hides the list and shows the avatar in its place.
                if (items.isEmpty()) {
                    showEmptyView()
                } else {
                    notificationAdapter.setNotifications(items)

                }
            }
        }


    }

    private fun setUpRecyclerView() {
        // The adapter is given coordinatorLayout along with the context.
        notificationAdapter = NotificationAdapter(requireContext(), binding.coordinatorLayout)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = notificationAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun showEmptyView() {
        binding.avatar.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
    }
}
