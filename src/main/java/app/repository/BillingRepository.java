/*
 * Contract for in-app billing: connect and disconnect, query purchasable items, launch a purchase
 * flow and observe the resulting purchases.
 */
package app.repository;

import android.app.Activity;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import io.reactivex.Observable;

import java.util.List;

public interface BillingRepository {
    void endConnection();

    Observable<Purchase> observePurchases();

    void startConnection();

    Observable<List<SkuDetails>> querySkuDetails();

    void launchBillingFlow(Activity activity, SkuDetails skuDetails);
}
