/*
 * Three int constants, inlined by javac into every class that reads them.
 */
package com.lantavel.common.funcmodule;

public final class FuncLayoutIds
{
  public static final int clipboard_layout = 2130903081;
  public static final int clipboard_list_item = 2130903082;
  public static final int new_editkeyboard_layout = 2130903169;
}
