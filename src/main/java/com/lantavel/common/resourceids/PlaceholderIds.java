package com.lantavel.common.resourceids;

/**
 * Empty final class that declares no ids.
 */
public final class PlaceholderIds
{
}
