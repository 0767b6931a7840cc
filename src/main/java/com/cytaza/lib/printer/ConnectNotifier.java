/*
 * Runs on the main thread after an attempt and tells its callback, treating a non-null printer
 * connection as success.
 */
package com.cytaza.lib.printer;

class ConnectNotifier implements Runnable {
    final ConnectTask task;

    ConnectNotifier(ConnectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callback != null) {
            try {
                task.callback.onConnectResult(task.printer.connection != null, task.printer.connectingDevice);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
