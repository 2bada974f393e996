/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.cy8.android.myapplication.message.data;

public class DynamicSendImgBean {
}
