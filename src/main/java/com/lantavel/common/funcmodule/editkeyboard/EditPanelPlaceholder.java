/*
 * Declares an empty public class with no fields or methods.
 */
package com.lantavel.common.funcmodule.editkeyboard;

public class EditPanelPlaceholder {
}
