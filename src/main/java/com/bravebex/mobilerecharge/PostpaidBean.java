package com.bravebex.mobilerecharge;

/**
 * Element type of BaseActivitySMS's postpaid list; nothing reads a member of it.
 */
public class PostpaidBean {
}
