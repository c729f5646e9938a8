/*
 * Starts the OAID SDK with this object as its listener. When the SDK reports back with support and
 * a supplier, the OAID goes to the updater that was given at construction.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.IdSupplier;
import com.bun.miitmdid.core.MdidSdkHelper;

/**
 * Asks the device's OAID service for the ids and hands the OAID to the updater.
 */
public class MiitHelper implements IIdentifierListener {
    private final AppIdsUpdater updater;

    public MiitHelper(AppIdsUpdater updater) {
        this.updater = updater;
    }

    public void getDeviceIds(Context context) {
        // The result arrives later through OnSupport, not as a return value.
        MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean supported, IdSupplier supplier) {
        // An unsupported device, a null supplier or a null updater drops the result without any
        // call.
        if (supported && supplier != null && updater != null) {
            updater.OnIdsAvalid(supplier.getOAID());
        }
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String ids);
    }
}
