/*
 * Adds nothing to FileProvider and behaves exactly as its superclass.
 */
package com.rentafen.WhatsAppStatus;

import android.support.v4.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
