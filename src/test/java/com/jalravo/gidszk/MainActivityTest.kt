/*
 * Robolectric test that builds MainActivity, clicks the set button and checks every label against
 * dates computed separately with java.time. Odd months up to November expect the fourth Wednesday,
 * even months the fourth Saturday, and December expects a fixed no-meeting message.
 */
package com.jalravo.gidszk

import android.widget.Button
import android.widget.TextView
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.temporal.TemporalAdjusters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun setShowsThisYearsMeetingDays() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<Button>(R.id.btSet).performClick()

        // The expected year is read from the clock when the test runs.
        val year = LocalDate.now().year
        assertEquals("${year}年", activity.findViewById<TextView>(R.id.tvYear).text.toString())
        val ids = intArrayOf(R.id.tvMd1, R.id.tvMd2, R.id.tvMd3, R.id.tvMd4, R.id.tvMd5, R.id.tvMd6,
            R.id.tvMd7, R.id.tvMd8, R.id.tvMd9, R.id.tvMd10, R.id.tvMd11)
        for (month in 1..11) {
            val odd = month % 2 == 1
            val day = LocalDate.of(year, month, 1)
                .with(TemporalAdjusters.dayOfWeekInMonth(4, if (odd) DayOfWeek.WEDNESDAY else DayOfWeek.SATURDAY))
                .dayOfMonth
            val expected = "${day}日　" + if (odd) "水曜日" else "土曜日"
            assertEquals("month $month", expected, activity.findViewById<TextView>(ids[month - 1]).text.toString())
        }
        assertEquals("定例会は開催しません。", activity.findViewById<TextView>(R.id.tvMd12).text.toString())
    }
}
