/*
 * Contract for a presenter with a single entry point for loading its data.
 */
package cn.com.pelletro.PMSMaster.app.ui.present;

public interface BasePresent  {
   void loadData();


}
