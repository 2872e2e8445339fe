/*
 * Contract for services that take a GenericJSON config and can be started or stopped. Each start
 * or stop reports a ServiceStatus: RUNNING or STOPPED, plus a timestamp.
 */
package com.zendadex.chiplib.crc;

public interface ForegroundService {
    ServiceStatus start();
    ServiceStatus stop();
    void configure(GenericJSON config);
    enum Status {RUNNING, STOPPED};

    class ServiceStatus {
        private Status status;
        /**
         * ChipServiceDeciderSimple reads this as epoch milliseconds through new Date(long).
         */
        private long statusSince;

        public ServiceStatus(Status status, long statusSince) {
            this.status = status;
            this.statusSince = statusSince;
        }

        public Status getStatus() {
            return status;
        }

        public long getStatusSince() {
            return statusSince;
        }

        @Override
        public String toString() {
            return "ServiceStatus{" +
                    "status=" + status +
                    ", statusSince=" + statusSince +
                    '}';
        }
    }
}
