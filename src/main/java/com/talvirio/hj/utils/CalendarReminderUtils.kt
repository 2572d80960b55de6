/*
 * Writes reminders into the device calendar through the Android Calendar content provider and
 * removes them again by title. addCalendarEvent first gets a calendar id from
 * checkAndAddCalendarAccount, which reads the first calendar row and, if there is none, inserts
 * one as a sync adapter and reads again. It then inserts an event row and a reminder row tied to
 * the new event id. deleteCalendarEvent scans every event and deletes those whose title matches,
 * and each query cursor is closed in a finally block.
 */
package com.talvirio.hj.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import java.util.Calendar
import java.util.TimeZone

class CalendarReminderUtils {

    private val CALENDER_URL = "content://com.android.calendar/calendars"
    private val CALENDER_EVENT_URL = "content://com.android.calendar/events"
    private val CALENDER_REMINDER_URL = "content://com.android.calendar/reminders"

    /**
     * Values for the calendar row that addCalendarAccount creates; the account name and type are
     * also sent as URI query parameters for the sync-adapter insert.
     */
    private val CALENDARS_NAME = "sample"
    private val CALENDARS_ACCOUNT_NAME = "SAMPLE@sample.example"
    private val CALENDARS_ACCOUNT_TYPE = "com.android.sample"
    private val CALENDARS_DISPLAY_NAME = "SAMPLE账户"

    /**
     * Returns a calendar id or -1: a non-negative id from checkCalendarAccount is returned as is,
     * otherwise a calendar is inserted and, if that insert succeeds, the id comes from a second
     * query rather than from the insert.
     */
    private fun checkAndAddCalendarAccount(context: Context): Int {
        val oldId = checkCalendarAccount(context)
        if (oldId >= 0) {
            return oldId
        } else {
            val addId = addCalendarAccount(context)
            return if (addId >= 0) {
                checkCalendarAccount(context)
            } else {
                -1
            }
        }
    }

    /**
     * Queries the whole calendars table with no selection and returns the _ID of its first row, -1
     * when no cursor comes back, or -10 when the table is empty.
     */
    private fun checkCalendarAccount(context: Context): Int {
        var cursor: Cursor?
        cursor = context.contentResolver.query(Uri.parse(CALENDER_URL), null, null, null, null)
        try {
            if (null == cursor) {
                return -1
            }
            val count = cursor!!.count
            if (count > 0) {
                cursor!!.moveToFirst()
                return cursor!!.getInt(cursor!!.getColumnIndex(CalendarContract.Calendars._ID))
            } else {
                return -10
            }
        } finally {
            if (null != cursor) {
                cursor!!.close()
                cursor = null
            }
        }
    }

    /**
     * Builds a visible, owner-access calendar in the default time zone and returns the row id
     * parsed from the inserted URI, or -1 when insert returns null.
     */
    private fun addCalendarAccount(context: Context): Long {
        val tz = TimeZone.getDefault()
        val value = ContentValues()
        value.put(CalendarContract.Calendars.NAME, CALENDARS_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
        value.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDARS_DISPLAY_NAME)
        value.put(CalendarContract.Calendars.VISIBLE, 1)
        value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
        value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
        value.put(CalendarContract.Calendars.SYNC_EVENTS, 1)
        value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.id)
        value.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDARS_ACCOUNT_NAME)
        value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)

        // CALLER_IS_SYNCADAPTER with the account name and type marks this as a sync-adapter
        // insert, which the provider requires for creating calendar rows.
        val calendarUri = Uri.parse(CALENDER_URL).buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDARS_ACCOUNT_NAME)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CALENDARS_ACCOUNT_TYPE)
                .build()

        val result = context.contentResolver.insert(calendarUri, value)
        val id = if (result == null) -1L else ContentUris.parseId(result)
        return id
    }

    /**
     * 插入日历事件
     *
     * @param context        context
     * @param title          标题
     * @param description    内容
     * @param reminderTime   日程开始时间（毫秒）
     * @param minutesBefore  提前提醒的分钟数
     */
    fun addCalendarEvent(context: Context?, title: String, description: String,
                         reminderTime: Long, minutesBefore: Int) {
        if (null == context) {
            return
        }
        val calId = checkAndAddCalendarAccount(context)
        if (calId < 0) {
            return
        }

        // The event always lasts ten minutes: a reminderTime of 1,000,000 gives DTSTART 1,000,000
        // and DTEND 1,600,000.
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = reminderTime
        val start = calendar.time.time
        calendar.timeInMillis = start + 10 * 60 * 1000
        val end = calendar.time.time

        val event = ContentValues()
        event.put(CalendarContract.Events.TITLE, title)
        event.put(CalendarContract.Events.DESCRIPTION, description)
        event.put(CalendarContract.Events.CALENDAR_ID, calId)
        event.put(CalendarContract.Events.DTSTART, start)
        event.put(CalendarContract.Events.DTEND, end)
        event.put(CalendarContract.Events.HAS_ALARM, 1)
        // The zone name is fixed here, while DTSTART and DTEND stay absolute epoch milliseconds.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, "Asia/Shanghai")
        val newEvent = context.contentResolver.insert(Uri.parse(CALENDER_EVENT_URL), event)
        //事件插入失败
        newEvent ?: return
        // The row id from the event URI links the reminder to this event.
        val eventId = ContentUris.parseId(newEvent)
        val values = ContentValues()
        values.put(CalendarContract.Reminders.EVENT_ID, eventId)
        // minutesBefore is counted back from DTSTART. For example, 15 alerts a quarter hour before
        // the start.
        values.put(CalendarContract.Reminders.MINUTES, minutesBefore)
        values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        val uri = context.contentResolver.insert(Uri.parse(CALENDER_REMINDER_URL), values)
        //添加失败
        uri ?: return
    }

    /**
     * 删除日历事件
     *
     * @param context        context
     * @param title          事件标题
     */
    fun deleteCalendarEvent(context: Context?, title: String) {
        if (null == context) return
        var cursor: Cursor? = null
        try {
            // No selection is passed, so every event row is read and matching happens in code.
            cursor = context.contentResolver.query(Uri.parse(CALENDER_EVENT_URL), null, null, null, null)
            if (null == cursor) return
            if (cursor!!.count > 0) {
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    val eventTitle = cursor!!.getString(cursor!!.getColumnIndex(CalendarContract.Events.TITLE))
                    // Matching is exact and case-sensitive, every row with this title is deleted,
                    // and an empty title deletes nothing.
                    if (!TextUtils.isEmpty(title) && title == eventTitle) {
                        val eventId = cursor!!.getInt(cursor!!.getColumnIndex(CalendarContract.Calendars._ID))//取得id
                        val deleteUri = ContentUris.withAppendedId(Uri.parse(CALENDER_EVENT_URL), eventId.toLong())
                        val rows = context.contentResolver.delete(deleteUri, null, null)
                        // A result of -1 ends the scan, leaving any later matches in place.
                        if (rows == -1) {
                            //事件删除失败
                            return
                        }
                    }
                    cursor.moveToNext()
                }
            }
        } finally {
            if (null != cursor) {
                cursor!!.close()
                cursor = null
            }
        }
    }

}
