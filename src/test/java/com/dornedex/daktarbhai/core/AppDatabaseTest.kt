package com.dornedex.daktarbhai.core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dornedex.daktarbhai.databases.AppDatabase
import com.dornedex.daktarbhai.model.common.District
import com.dornedex.daktarbhai.model.common.Division
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A DAO of the app database writes rows and reads them back (Room's generated AppDatabase_Impl
 * and DivisionDaoImpl on the served Room runtime).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    @Test
    fun divisionDaoWritesAndReadsRows() = runBlocking {
        val dao = AppDatabase.getDatabase(ApplicationProvider.getApplicationContext()).divisionDao()

        dao.insertDivisions(listOf(Division(3, "Dhaka", null, "30", "23.8103", "90.4125")))
        dao.insertDistricts(listOf(
            District(47, "Dhaka", null, 3, "Dhaka", "26", "23.7115", "90.4111"),
            District(8, "Chattogram", null, 2, "Chattogram", "15", "22.3350", "91.8325")
        ))

        // The database is the app's single instance, so other tests' rows may stand beside these.
        val divisions = dao.getAllDivisions().filter { it.divisionId == 3 }
        assertEquals(listOf("Dhaka"), divisions.map { it.divisionName })
        val districts = dao.getDistrictsByDivisionId(3)
        assertEquals(listOf(47), districts.map { it.districtId })
    }
}
