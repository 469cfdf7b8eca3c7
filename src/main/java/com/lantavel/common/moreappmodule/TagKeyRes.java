/*
 * Holds the tag key the adapter uses to mark a pressed view that already has its own copy of the
 * select drawable.
 */
package com.lantavel.common.moreappmodule;

public final class TagKeyRes {
    public static final int more_app_tag_drawable = 2131623998;
}
