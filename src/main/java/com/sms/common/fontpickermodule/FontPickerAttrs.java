/*
 * Empty constant holder; declares no attribute values.
 */
package com.sms.common.fontpickermodule;

public final class FontPickerAttrs {
}
