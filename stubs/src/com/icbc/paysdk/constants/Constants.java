// Stand-in for the ICBC pay SDK (com.icbc.paysdk): its settings.
package com.icbc.paysdk.constants;

public class Constants {
    public static String PAY_LIST_IP = "";
}
