/*
 * Abstract Binder base for the advertising-identifier interface; it defines only a zero
 * transaction constant.
 */
package app.binder;

import android.os.Binder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdInterface, IInterface {
    public static final int TRANSACTION_NONE = 0;
}
