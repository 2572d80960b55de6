/*
 * An empty response type: the presenter's zan calls only wait for it to arrive and read nothing
 * from it.
 */
package com.talvirio.hj.found.data.resp

class ZanResp {

}
