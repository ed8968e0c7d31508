/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.dortavan.dormi.ui.fragment;

public class BillingFragmentFactoryImpl {
}
