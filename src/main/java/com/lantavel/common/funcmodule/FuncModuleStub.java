/*
 * Empty final class: no fields, methods or declared constructors.
 */
package com.lantavel.common.funcmodule;

public final class FuncModuleStub
{
}
