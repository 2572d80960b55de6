package com.talvirio.hj.ecommerce.data.req;

public class AfterChoiceReq {
}
