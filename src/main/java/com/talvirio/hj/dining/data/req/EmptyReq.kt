package com.talvirio.hj.dining.data.req

/**
 * <pre>
 *     desc: 请求体null
</pre> */

class EmptyReq
