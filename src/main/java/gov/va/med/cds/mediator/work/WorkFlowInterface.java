package gov.va.med.cds.mediator.work;

/**
 * A marker interface for work flow objects
 * 
 *
 */
public interface WorkFlowInterface extends WorkerInterface {

}
