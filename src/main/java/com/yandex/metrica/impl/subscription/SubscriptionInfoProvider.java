/*
 * Converts the device's active SIM subscriptions into SimInfo records. getActiveSubscriptions
 * passes the stateless getter singleton to AndroidUtils.safeSystemServiceCall along with the
 * subscription service name. It then maps each returned SubscriptionInfo to its MCC, MNC, roaming
 * flag and carrier name.
 */
package com.yandex.metrica.impl.subscription;

import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import com.yandex.metrica.DoNotInline;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;

@DoNotInline
public final class SubscriptionInfoProvider {

    /**
     * Holds no state; the private constructor leaves this as the only instance.
     */
    public static final SubscriptionInfoProvider instance = new SubscriptionInfoProvider();

    // Reads the active subscription list from the SubscriptionManager service.
    private static final class ActiveSubscriptionInfoListGetter
            implements AndroidUtils.SystemServiceCall<List<? extends SubscriptionInfo>> {

        public static final ActiveSubscriptionInfoListGetter INSTANCE = new ActiveSubscriptionInfoListGetter();

        private ActiveSubscriptionInfoListGetter() {
        }

        @Override
        public Object call(Object obj, Object[] objArr) {
            // The service object arrives as obj and is cast to SubscriptionManager; objArr is not
            // used.
            return ((SubscriptionManager) obj).getActiveSubscriptionInfoList();
        }
    }

    private SubscriptionInfoProvider() {
    }

    public static final List<SimInfo> getActiveSubscriptions(Context context) {
        Iterator it;
        List<SubscriptionInfo> list = (List) AndroidUtils.safeSystemServiceCall(ActiveSubscriptionInfoListGetter.INSTANCE,
                context, "telephony_subscription_service",
                "getting active subcription info list", "SubscriptionManager");
        if (list != null) {
            // The initial capacity is the list's size, with 10 as the fallback that
            // collectionSizeOrDefault uses.
            List<SimInfo> arrayList = new ArrayList<>(KotlinCollections.Iterables.collectionSizeOrDefault(list, 10));
            it = list.iterator();
            while (it.hasNext()) {
                SubscriptionInfo subscriptionInfo = (SubscriptionInfo) it.next();
                Integer mcc;
                Integer mnc;
                String carrierName;
                // On API 29 and later, MCC and MNC are read through SubscriptionInfoCompat, while
                // older levels box the int getters.
                mcc = AndroidUtils.isApiAtLeast(29) ? SubscriptionInfoCompat.getMcc(subscriptionInfo)
                        : Integer.valueOf(subscriptionInfo.getMcc());
                mnc = AndroidUtils.isApiAtLeast(29) ? SubscriptionInfoCompat.getMnc(subscriptionInfo)
                        : Integer.valueOf(subscriptionInfo.getMnc());
                // Roaming is true only when getDataRoaming returns exactly 1; any other value maps
                // to false.
                boolean dataRoaming = 1 == subscriptionInfo.getDataRoaming();
                CharSequence cs = subscriptionInfo.getCarrierName();
                // A missing carrier name stays null in SimInfo rather than becoming a string.
                if (cs != null) {
                    carrierName = cs.toString();
                } else {
                    carrierName = null;
                }
                SimInfo sub = new SimInfo(mcc, mnc, dataRoaming, carrierName);
                arrayList.add(sub);
            }
            return arrayList;
        }
        // Reached when the service call yields null, so callers get a list in both branches.
        return EmptyList.INSTANCE;
    }
}
