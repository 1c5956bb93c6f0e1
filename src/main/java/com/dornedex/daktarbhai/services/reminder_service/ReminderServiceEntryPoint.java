/*
 * Has no members and, being abstract, cannot be instantiated.
 */
package com.dornedex.daktarbhai.services.reminder_service;

public abstract class ReminderServiceEntryPoint {
}
