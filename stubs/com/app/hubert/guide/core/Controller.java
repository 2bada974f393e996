// Stand-in for NewbieGuide (com.app.hubert.guide): the guide controller type; the app only declares a field of it.
package com.app.hubert.guide.core;

public class Controller {
}
