// Stand-in for the store's billing service interface (not served).
package d.e.b.d.f.e;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    /** Details of the skus listed under "ITEM_ID_LIST", answered under "DETAILS_LIST". */
    Bundle a(String packageName, String type, Bundle skus) throws RemoteException;

    /** The purchases owned, answered under "INAPP_PURCHASE_DATA_LIST". */
    Bundle b(String packageName, String type) throws RemoteException;

    /** Runs the purchase flow of a sku; a completed purchase is answered under "INAPP_PURCHASE_DATA_LIST". */
    Bundle c(String packageName, String sku, String type) throws RemoteException;
}
