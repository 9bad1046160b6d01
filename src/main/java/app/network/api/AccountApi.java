package app.network.api;

import com.android.billingclient.api.Purchase;

import h.i_2;

import k.j0;

import m.s.o;

import lanvetra.tiktok.booster.data.model.LoginRequest;
import lanvetra.tiktok.booster.data.model.ProfileRequest;
import lanvetra.tiktok.booster.data.model.PurchaseRequest;
import lanvetra.tiktok.booster.data.model.TokenRequest;
import lanvetra.tiktok.booster.domain.model.Login;

/**
 * login and fetchProfile both yield Login. The two reward calls take the same ProfileRequest and
 * differ only by path. purchaseStar returns the billing library's Purchase type.
 */
public interface AccountApi {
   @o("user/login")
   f.a.d_2<Login> login(@m.s.a LoginRequest loginRequest);

   @o("reward/tiktok")
   f.a.d_2<j0> claimTiktokReward(@m.s.a ProfileRequest profileRequest);

   @o("reward/video")
   f.a.d_2<j0> claimVideoReward(@m.s.a ProfileRequest profileRequest);

   @o("user/purchaseStar")
   f.a.d_2<Purchase> purchaseStar(@m.s.a PurchaseRequest purchaseRequest);

   @o("user/profile")
   f.a.d_2<Login> fetchProfile(@m.s.a ProfileRequest profileRequest);

   @o("user/updateToken")
   f.a.d_2<i_2> updateToken(@m.s.a TokenRequest tokenRequest);
}
