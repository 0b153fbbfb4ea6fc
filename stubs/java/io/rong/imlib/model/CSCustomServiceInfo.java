// Stand-in for RongIM's CSCustomServiceInfo: extra details of a customer-service chat (none are set by the app).
package io.rong.imlib.model;

public class CSCustomServiceInfo {
}
