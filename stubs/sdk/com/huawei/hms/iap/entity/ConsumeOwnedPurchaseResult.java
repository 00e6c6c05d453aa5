// Stand-in for an HMS IAP result type (no content is read by the app).
package com.huawei.hms.iap.entity;

public class ConsumeOwnedPurchaseResult {
}
